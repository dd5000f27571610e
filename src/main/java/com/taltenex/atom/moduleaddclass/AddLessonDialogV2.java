/*
 * Lesson card dialog for a Classe that also books the lesson, acting as the view of a
 * BikePresenter. onCreate fills the same fields as the older dialog. It then uses isInCLass and
 * isInList to find where the current user stands, and styles the accept button as reserve, waiting
 * list, already waitlisted or reserved. A tap calls fnAddClass, which asks the presenter for a
 * place or a waiting-list entry depending on free capacity. The presenter answers through the
 * BikeContract.View callbacks below, and the OnAcceptListener is notified only on success.
 */
package com.taltenex.atom.moduleaddclass;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.taltenex.atom.R;
import com.taltenex.atom.bike.BikeContract;
import com.taltenex.atom.bike.BikePresenter;
import com.taltenex.atom.model.classe.Assistant;
import com.taltenex.atom.model.classe.Classe;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AddLessonDialogV2 extends Dialog implements BikeContract.View {

    /**
     * Guards against repeated booking requests. It is cleared when a request starts or when the
     * user is already booked or waitlisted, and set again only by showMessage and errorMessge.
     */
    private boolean canReserve = true;
    private OnAcceptListener listener;
    private Classe data;
    private BikeContract.Presenter presenter;
    private String title;
    private AlertDialog dialog;
    /**
     * User id compared against assistant and waiting-list ids to detect an existing booking.
     */
    private int idUser = 0;

    public AddLessonDialogV2(Context context, OnAcceptListener listener, Classe data, String title, int userId) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.listener = listener;
        this.data = data;
        this.title = title;
        idUser = userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_lesson_v2);
        // The presenter receives this dialog as its view and reports results through the callback
        // methods below.
        presenter = new BikePresenter(this);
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

        SimpleDateFormat inputParser = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM");

        titleLesson.setText(title);
        try {
            Date startTime = inputParser.parse(data.getStartAt());
            Date endingTime = inputParser.parse(data.getEndAt());
            txtTime.setText(String.format("%s-%s",
                    timeFormat.format(startTime), timeFormat.format(endingTime)));
            txtDate.setText(dateFormat.format(startTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        description.setText(Html.fromHtml(data.getDescription()));
        // Unlike the older dialog, a tap starts a booking request instead of notifying the
        // listener directly.
        findViewById(R.id.accept)
                .setOnClickListener(view -> {
                    fnAddClass();
                });

        lblPlaceAvailable.setText(String.valueOf(data.getAvailableCapacity()));
        lblCoach.setText(String.valueOf(data.getCoach().getName()));
        StringBuilder trainers = new StringBuilder();
        int i = 0;

        // Up to five avatars are shown; the sixth assistant triggers the "N+" label
        for (Assistant assistant : data.getAssistants()) {
            switch (i) {
                case 0:
                    if (assistant.getAvatarFileName() != null && !assistant.getAvatarFileName().equals("")) {
                        Picasso.get()
                                .load(assistant.getAvatarFileName())
                                .into(avtTrain1);
                        avtTrain1.setVisibility(View.VISIBLE);
                    }
                    trainers.append(assistant.getName());
                    break;
                case 1:
                    if (assistant.getAvatarFileName() != null && !assistant.getAvatarFileName().equals("")) {
                        Picasso.get()
                                .load(assistant.getAvatarFileName())
                                .into(avtTrain2);
                        avtTrain2.setVisibility(View.VISIBLE);
                    }
                    trainers.append(String.format(", %s %s",
                            assistant.getName(),
                            getContext().getString(R.string.lbl_more_assist)));
                    break;
                case 2:
                    if (assistant.getAvatarFileName() != null && !assistant.getAvatarFileName().equals("")) {
                        Picasso.get()
                                .load(assistant.getAvatarFileName())
                                .into(avtTrain3);
                        avtTrain3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (assistant.getAvatarFileName() != null && !assistant.getAvatarFileName().equals("")) {
                        Picasso.get()
                                .load(assistant.getAvatarFileName())
                                .into(avtTrain4);
                        avtTrain4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (assistant.getAvatarFileName() != null && !assistant.getAvatarFileName().equals("")) {
                        Picasso.get()
                                .load(assistant.getAvatarFileName())
                                .into(avtTrain5);
                        avtTrain5.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    lblMore.setVisibility(View.VISIBLE);
                    // Here i is 5, so with 7 assistants the label reads "2+"; the case falls into
                    // the empty default.
                    lblMore.setText(String.format("%d+", data.getAssistants().size() - i));
                default:
            }
            i++;
        }
        lblTraining.setText(trainers);

        // R.id.accept must be a Button. The result of isInCLass picks its style: a positive
        // capacity, zero, or a negative value such as -1 when already booked.
        changeColor(findViewById(R.id.accept), isInCLass(data), data);
    }

    // -1 if the user is already booked, otherwise the remaining capacity
    private int isInCLass(Classe data) {
        // An existing booking wins over capacity: a user found among the assistants gets -1 even
        // if places remain.
        for (Assistant assistant : data.getAssistants()) {
            if (assistant.getId() == idUser)
                return -1;
        }
        return data.getAvailableCapacity();
    }

    // -1 if the user is already on the waiting list, otherwise 0
    private int isInList(Classe data) {
        // Consulted only when capacity is zero, to tell a new waiting-list offer apart from an
        // existing entry.
        for (Assistant assistant : data.getWaitingList()) {
            if (assistant.getId() == idUser)
                return -1;
        }
        return 0;
    }

    /**
     * Every branch casts the button background to GradientDrawable, so the layout must give the
     * accept button a shape drawable. Any other drawable type throws ClassCastException.
     */
    private void changeColor(Button button, int isInClass, Classe data) {
        Drawable mDrawable = button.getBackground();
        // Example: capacity 3 with the user not booked gives 3, so the button offers a
        // reservation.
        if (isInClass > 0) {
            GradientDrawable myGrad = (GradientDrawable) (mDrawable);
            myGrad.setColor(getContext().getColor(R.color.available_place));
            myGrad.setStroke(2, getContext().getColor(R.color.available_place));
            button.setTextColor(getContext().getColor(R.color.place_color_text));
            button.setText(getContext().getText(R.string.reserve));
            canReserve = true;
        } else if (isInClass == 0) {
            // Zero capacity offers the waiting list. canReserve keeps its value unless the user is
            // already listed, in which case the label changes and taps are blocked.
            GradientDrawable myGrad = (GradientDrawable) (mDrawable);
            myGrad.setColor(getContext().getColor(R.color.list_place));
            myGrad.setStroke(2, getContext().getColor(R.color.list_place));
            button.setTextColor(getContext().getColor(R.color.place_color_text));
            button.setText(getContext().getText(R.string.waiting_list));
            if (isInList(data) == -1) {
                button.setText(getContext().getText(R.string.in_waiting_list));
                canReserve = false;
            }
        } else {
            // Reached with any negative value, such as the -1 for an existing booking. The button
            // shows reserved and further taps are ignored.
            GradientDrawable myGrad = (GradientDrawable) (mDrawable);
            myGrad.setColor(getContext().getColor(R.color.reserved_place));
            myGrad.setStroke(2, getContext().getColor(R.color.reserved_place));
            button.setTextColor(getContext().getColor(R.color.place_color_text));
            button.setText(getContext().getText(R.string.reserved));
            canReserve = false;
        }
    }

    /**
     * The flag is cleared before the request, so a double tap sends only one. Capacity above zero
     * requests a place; otherwise the user is put on the waiting list. The id is sent as a string.
     */
    private void fnAddClass() {
        if (canReserve) {
            canReserve = false;
            if (data.getAvailableCapacity() > 0) {
                presenter.onRequestBike(Integer.toString(data.getId()), "", false);
            } else if (data.getAvailableCapacity() <= 0) {
                presenter.onWaitingList(Integer.toString(data.getId()), "");
            }
        }
    }

    public interface OnAcceptListener {
        void onAccept(String lessonId, String lessonStartTime);
    }

    /**
     * Any presenter message re-enables the button without showing the text.
     */
    @Override
    public void showMessage(String message) {
        canReserve = true;
    }

    @Override
    public void errorMessge(String message) {
        // Re-enables booking so the user can retry after a failure, and shows the error text.
        canReserve = true;
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * An invalid session does nothing here, and the dialog stays open.
     */
    @Override
    public void showInvalidSession() {
    }

    /**
     * After a place is booked, the listener gets the lesson id and start string. canReserve stays
     * false, so further taps send nothing.
     */
    @Override
    public void succesBike() {
        Toast.makeText(getContext(), getContext().getString(R.string.msg_succes_add_sppining), Toast.LENGTH_LONG).show();
        listener.onAccept(String.valueOf(data.getId()), data.getStartAt());
    }

    /**
     * Makes the same listener call as a booking, after a waiting-list entry succeeds.
     */
    @Override
    public void successList() {
        Toast.makeText(getContext(), getContext().getString(R.string.msg_waiting_add), Toast.LENGTH_LONG).show();
        listener.onAccept(String.valueOf(data.getId()), data.getStartAt());
    }

    @Override
    public void showProgress() {
        // Each call builds a new progress dialog and replaces the reference, so hideProgress
        // dismisses only the latest one.
        dialog = new SpotsDialog.Builder().setContext(getContext()).build();
        dialog.show();
    }

    @Override
    public void hideProgress() {
        // Needs showProgress to have run first, since dialog is null until then.
        dialog.dismiss();
    }

    /**
     * The invite callbacks belong to the contract but do nothing in this dialog.
     */
    @Override
    public void successInvite(String message) {

    }

    @Override
    public void errorInvite(String message) {

    }
}
