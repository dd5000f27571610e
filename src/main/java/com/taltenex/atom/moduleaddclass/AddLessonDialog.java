/*
 * Translucent dialog that fills a lesson card from a Scheduler object: title, date and time range,
 * HTML description, free places, coach, and up to five assistant avatars with a shared name line.
 * All views are bound once in onCreate from dialog_add_lesson, and the dialog keeps no other
 * state. Tapping accept hands the lesson id and the raw start string to the OnAcceptListener given
 * at construction. What happens next is left to the caller.
 */
package com.taltenex.atom.moduleaddclass;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltenex.atom.R;
import com.taltenex.atom.model.scheduler.Assistant;
import com.taltenex.atom.model.scheduler.Scheduler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AddLessonDialog extends Dialog {

    private OnAcceptListener listener;
    private Scheduler data;
    private String title;

    public AddLessonDialog(Context context, OnAcceptListener listener, Scheduler data, String title) {
        // The theme removes the title bar and makes the window background translucent.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.listener = listener;
        this.data = data;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_lesson);
        TextView txtDate = findViewById(R.id.date_lesson);
        TextView txtTime = findViewById(R.id.txtTime);
        TextView description = findViewById(R.id.txtDescription);
        TextView titleLesson = findViewById(R.id.title_lesson);
        TextView lblMore = findViewById(R.id.lbl_more);
        TextView lblTraining = findViewById(R.id.lbl_cosaching);
        TextView lblPlaceAvailable = findViewById(R.id.lbl_place_available);
        TextView lblCoach = findViewById(R.id.lbl_coach);
        CircleImageView avtTrain1 = findViewById(R.id.avt1);
        CircleImageView avtTrain2 = findViewById(R.id.avt2);
        CircleImageView avtTrain3 = findViewById(R.id.avt3);
        CircleImageView avtTrain4 = findViewById(R.id.avt4);
        CircleImageView avtTrain5 = findViewById(R.id.avt5);

        // The start and end strings must match this pattern. SimpleDateFormat uses the device's
        // default locale, so weekday and month names in the date label follow it.
        SimpleDateFormat inputParser = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM");
        titleLesson.setText(title);
        try {
            Date startTime = inputParser.parse(data.getStartAt());
            Date endingTime = inputParser.parse(data.getEndAt());
            // Example: a start ending in "18:30" and an end ending in "19:15" give "18:30-19:15".
            // The date label shows only the start day, as weekday, day and short month.
            txtTime.setText(String.format("%s-%s",
                    timeFormat.format(startTime), timeFormat.format(endingTime)));
            txtDate.setText(dateFormat.format(startTime));
        } catch (ParseException e) {
            // If either string fails to parse, neither the time label nor the date label is set,
            // and both keep what the layout holds.
            e.printStackTrace();
        }
        // The description is parsed as HTML, so its tags render as formatting instead of appearing
        // as text.
        description.setText(Html.fromHtml(data.getDescription()));
        // The click only notifies the listener. This dialog neither dismisses itself nor contacts
        // the server.
        findViewById(R.id.accept).setOnClickListener(view -> {
            listener.onAccept(String.valueOf(data.getId()), data.getStartAt());
        });

        lblPlaceAvailable.setText(String.valueOf(data.getAvailableCapacity()));
        lblCoach.setText(String.valueOf(data.getCoach().getName()));
        // The name line uses only the first two assistants. With A and B it reads "A, B " followed
        // by the lbl_more_assist string, and later assistants add nothing to it.
        StringBuilder trainers = new StringBuilder();
        int i = 0;

        // Up to five avatars are shown; the sixth assistant triggers the "N+" label
        for (Assistant assistant : data.getAssistants()) {
            switch (i) {
                case 0:
                    // An avatar view is made visible only when its URI is non-null and non-empty;
                    // otherwise its layout visibility stays unchanged.
                    if (assistant.getAvatarUri() != null && !assistant.getAvatarUri().equals("")) {
                        Picasso.get()
                                .load(assistant.getAvatarUri())
                                .into(avtTrain1);
                        avtTrain1.setVisibility(View.VISIBLE);
                    }
                    trainers.append(assistant.getName());
                    break;
                case 1:
                    if (assistant.getAvatarUri() != null && !assistant.getAvatarUri().equals("")) {
                        Picasso.get()
                                .load(assistant.getAvatarUri())
                                .into(avtTrain2);
                        avtTrain2.setVisibility(View.VISIBLE);
                    }
                    trainers.append(String.format(", %s %s",
                            assistant.getName(),
                            getContext().getString(R.string.lbl_more_assist)));
                    break;
                case 2:
                    if (assistant.getAvatarUri() != null && !assistant.getAvatarUri().equals("")) {
                        Picasso.get()
                                .load(assistant.getAvatarUri())
                                .into(avtTrain3);
                        avtTrain3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (assistant.getAvatarUri() != null && !assistant.getAvatarUri().equals("")) {
                        Picasso.get()
                                .load(assistant.getAvatarUri())
                                .into(avtTrain4);
                        avtTrain4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (assistant.getAvatarUri() != null && !assistant.getAvatarUri().equals("")) {
                        Picasso.get()
                                .load(assistant.getAvatarUri())
                                .into(avtTrain5);
                        avtTrain5.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    lblMore.setVisibility(View.VISIBLE);
                    // Here i is 5, so the label counts the assistants beyond the first five; with
                    // 8 assistants it reads "3+". The case falls into the empty default, and
                    // indexes above 5 also do nothing.
                    lblMore.setText(String.format("%d+", data.getAssistants().size() - i));
                default:
            }
            i++;
        }
        lblTraining.setText(trainers);
    }

    public interface OnAcceptListener {
        void onAccept(String lessonId, String lessonStartTime);
    }
}
