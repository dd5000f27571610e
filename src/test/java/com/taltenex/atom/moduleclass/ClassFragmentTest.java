/*
 * Robolectric tests that drive the Classes section of HomeActivity against the seeded server state
 * from AppTest: the day list, the studio filter, booking and the waiting list, My classes,
 * history, class details and feedback. Each test seeds rows with server.state().insert or book,
 * calls open to sign in and attach a ClassFragment, then waits with await for the lists to show
 * the expected rows. Tabs are switched through the TabLayout and the main looper is idled so
 * posted fragment work runs before the next lookup. The controller, home and classes fields are
 * shared by the helpers and must be reassigned whenever Home is rebuilt.
 */
package com.taltenex.atom.moduleclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.taltenex.atom.AppTest;
import com.taltenex.atom.R;
import com.taltenex.atom.feedback.FeedbackActivity;
import com.taltenex.atom.home.HomeActivity;
import com.taltenex.atom.model.classe.Classe;
import com.taltenex.atom.moduleclass.detailsclass.DetailsClassFragment;
import com.taltenex.atom.moduleclass.detailsclass.VimeoActivity;
import com.taltenex.atom.moduleclass.history.HistoryClassFragment;
import com.taltenex.atom.moduleschedule.ScheduleActivity;
import com.taltenex.atom.modulesppining.SppiningActivityV2;
import com.taltenex.atom.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassFragmentTest extends AppTest {
    /**
     * Kept so a test can call recreate(); after that, home must be read again from the controller,
     * because the old instance is gone.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private ClassFragment classes;

    /** Signs the member in and shows the Classes section in Home as the menu does. */
    private void open(int member, boolean online) {
        // Issues a token for the seeded member and stores it before Home is built, so every
        // request Home makes runs as that member.
        Settings.setCurrentToken(server.state().issueToken(server.state().member(member)));
        // The online flag has to be set before setup(), because it decides which classes the day
        // list and the history request.
        Settings.isOnline(online);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        classes = new ClassFragment();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, classes, "frag_class").commit();
        // commit() is asynchronous, so the fragment's view and its three tabs only exist after the
        // main looper has run; any lookup made before this wait would return null.
        await(() -> classes.getView() != null && ((TabLayout) view(R.id.tabLayout)).getTabCount() == 3);
    }

    /**
     * The unchecked cast lets callers assign straight to any View subtype; a wrong type fails at
     * the assignment with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) home.findViewById(id);
    }

    private void tab(int position) {
        ((TabLayout) view(R.id.tabLayout)).getTabAt(position).select();
        // Selecting a tab only posts the fragment switch, so idling the looper makes the new tab's
        // views findable right after this returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text of view id in each row, in adapter order; a list with no adapter yet yields
     * an empty list, so awaits on it keep polling instead of failing.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // shownRow comes from AppTest and returns the row view for position i; a row without
            // that id throws a NullPointerException at getText.
            texts.add(((TextView) shownRow(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * The booking is stored with a null ref (no seat) and the given status, for example "reserved"
     * or "canceled", which decides how the class shows in the lists and in history.
     */
    private void book(int member, int fitnessClass, String status) {
        server.state().insert("class_bookings", JsonParser.parseString("{\"fitness_class_id\": " + fitnessClass
                + ", \"member_id\": " + member + ", \"ref\": null, \"status\": \"" + status + "\"}").getAsJsonObject());
    }

    private static boolean toast(String text) {
        // Compares the latest toast with the expected text; if no toast has been shown the latest
        // text is null and the result is false, so await keeps waiting.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Public and static so SpinningTest can use it. It reads the calendar's decorator list by
     * reflection and treats a day as marked when any decorator would decorate it.
     */
    @SuppressWarnings("unchecked")
    public static boolean marked(MaterialCalendarView calendar, CalendarDay day) {
        return ((List<DayViewDecorator>) reflect(calendar, "dayViewDecorators")).stream().anyMatch(d -> d.shouldDecorate(day));
    }

    /**
     * Offsets today by whole days, and Calendar.add rolls over month and year, so day(-1) on the
     * first of a month is the last day of the previous month.
     */
    public static CalendarDay day(int fromToday) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, fromToday);
        return CalendarDay.from(date);
    }

    /** Taps the studio item until the studios have come (before that it opens nothing). */
    private StudioDialog studios() {
        // The menu action is performed again on every poll, because until the studios have loaded
        // the tap opens nothing and a single tap would never be retried.
        await(() -> {
            home.appbar.getMenu().performIdentifierAction(R.id.optMultiStudio, 0);
            return ShadowDialog.getLatestDialog() instanceof StudioDialog;
        });
        return (StudioDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensWithTheAccountTheTabsAndTheStudios() {
        open(1, false);
        TabLayout tabs = view(R.id.tabLayout);
        assertEquals("My classes", tabs.getTabAt(1).getText().toString());
        assertEquals(1, Settings.getUserSession().getId());
        assertTrue(home.appbar.getMenu().findItem(R.id.optMultiStudio).isVisible());
        // The spinner lists three entries, and "Norte" is at index 2.
        Spinner spinner = studios().findViewById(R.id.spMembresy);
        assertEquals(3, spinner.getCount());
        assertEquals("Norte", spinner.getItemAtPosition(2).toString());
    }

    @Test
    public void listsTheDayAnotherDayAndRefreshesWithMyDaysMarked() {
        // A reserved booking for class 1 is seeded before opening, so today's calendar cell is
        // marked and yesterday's is not.
        book(1, 1, "reserved");
        open(1, false);
        RecyclerView list = view(R.id.rvLessons);
        await(() -> texts(list, R.id.textViewName).equals(Arrays.asList("Spinning", "Yoga", "Live HIIT")));
        MaterialCalendarView calendar = view(R.id.calendarView);
        await(() -> marked(calendar, day(0)));
        assertFalse(marked(calendar, day(-1)));

        clickDay(calendar, day(-1));
        await(() -> texts(list, R.id.textViewName).equals(Arrays.asList("Box")));

        // The class is added after yesterday's list has loaded, so it can only appear through the
        // pull to refresh below; this shows the refresh asks the server again instead of reusing
        // the loaded list.
        server.state().insert("fitness_classes", JsonParser.parseString("{\"title\": \"Stretch\", \"day\": -1, "
                + "\"start\": \"20:00\", \"end\": \"20:30\", \"capacity\": 5, \"branch_id\": 2, \"category_id\": 1, "
                + "\"coach\": \"Sofia Ruiz\", \"class_type\": \"presential\", \"description\": \"\"}").getAsJsonObject());
        pull(list);
        await(() -> texts(list, R.id.textViewName).equals(Arrays.asList("Box", "Stretch")));
    }

    @Test
    public void onlineModeListsOnlyOnlineClasses() {
        open(1, true);
        RecyclerView list = view(R.id.rvLessons);
        await(() -> texts(list, R.id.textViewName).equals(Arrays.asList("Live HIIT")));
    }

    @Test
    public void studioFilterListsOneStudioAndCancelClearsIt() {
        open(1, false);
        RecyclerView list = view(R.id.rvLessons);
        await(() -> texts(list, R.id.textViewName).size() == 3);

        StudioDialog dialog = studios();
        // Accepting with no studio chosen leaves the dialog open, which the next assertion checks.
        dialog.findViewById(R.id.accept).performClick();
        assertTrue(dialog.isShowing());
        ((Spinner) dialog.findViewById(R.id.spMembresy)).setSelection(2);
        dialog.findViewById(R.id.accept).performClick();
        assertFalse(dialog.isShowing());
        await(() -> texts(list, R.id.textViewName).equals(Arrays.asList("Yoga")));

        // Cancel clears the filter, so all three classes come back.
        studios().findViewById(R.id.cancel).performClick();
        await(() -> texts(list, R.id.textViewName).size() == 3);
    }

    @Test
    public void booksAClassThenJoinsTheWaitingListOfAFullOne() {
        open(1, false);
        RecyclerView list = view(R.id.rvLessons);
        await(() -> texts(list, R.id.textViewName).size() == 3);

        // Row 2 is Live HIIT, which has room, so its button reserves it; Yoga in row 1 is full and
        // offers the waiting list instead.
        shownRow(list, 2).findViewById(R.id.buttonAction).performClick();
        await(() -> toast(home.getString(R.string.msg_succes_add_sppining)));
        await(() -> texts(list, R.id.buttonAction).get(2).equals("Reserved"));
        assertEquals("Waiting list", texts(list, R.id.buttonAction).get(1));

        shownRow(list, 1).findViewById(R.id.buttonAction).performClick();
        await(() -> toast(home.getString(R.string.msg_waiting_add)));
        await(() -> texts(list, R.id.buttonAction).get(1).equals("In waiting list"));
        // The waiting list entry is looked up by class id 2 (Yoga) and must belong to member 1.
        assertEquals("1", server.state().find("class_waiting_list", "fitness_class_id", "2").get("member_id").getAsString());

        // Tapping the row itself rather than its button opens the seat screen, with the class as a
        // parcel and the user id as extras.
        shownRow(list, 0).performClick();
        Intent seats = awaitStarted(home);
        assertEquals(SppiningActivityV2.class.getName(), seats.getComponent().getClassName());
        assertEquals("Spinning", seats.<Classe>getParcelableExtra("data").getTitle());
        assertEquals(1, seats.getIntExtra("idUser", 0));
    }

    @Test
    public void aClassThatFilledUpMeanwhileShowsTheServersMessage() {
        open(1, false);
        RecyclerView list = view(R.id.rvLessons);
        await(() -> texts(list, R.id.textViewName).size() == 3);
        // Capacity drops to zero after the list has loaded, so the row still offers Reserve; the
        // server refuses, its message shows in a snackbar, and no booking is stored.
        server.state().find("fitness_classes", "id", "1").addProperty("capacity", 0);

        shownRow(list, 0).findViewById(R.id.buttonAction).performClick();
        await(() -> snack(home, "The class is full"));
        assertTrue(server.state().objects("class_bookings").stream()
                .noneMatch(b -> b.get("fitness_class_id").getAsInt() == 1));
    }

    @Test
    public void myClassesCancelsABookingAndDeletesAnInvitation() {
        book(1, 1, "reserved");
        open(1, false);
        // The day list is kept so the test can check that a change made in My classes also updates
        // it.
        RecyclerView day = view(R.id.rvLessons);
        tab(1);
        RecyclerView mine = view(R.id.rvMyClass);
        await(() -> texts(mine, R.id.textViewName).equals(Arrays.asList("Spinning")));

        shownRow(mine, 0).findViewById(R.id.buttonAction).performClick();
        await(() -> toast(home.getString(R.string.msg_success_class_cancel)));
        await(() -> mine.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, view(R.id.lblEmpty).getVisibility());
        // After the cancellation, the Spinning row in the day list offers Reserve again.
        await(() -> texts(day, R.id.buttonAction).get(0).equals("Reserve"));

        ((View) view(R.id.radioButtonInvitations)).performClick();
        await(() -> texts(mine, R.id.textViewNameInvitate).equals(Arrays.asList("Bruno Diaz")));
        assertEquals("Yoga", texts(mine, R.id.textViewClassName).get(0));
        shownRow(mine, 0).findViewById(R.id.buttonCancel).performClick();
        await(() -> toast("The invitation was deleted"));
        await(() -> mine.getAdapter().getItemCount() == 0);
        await(() -> texts(day, R.id.buttonAction).get(1).equals("Reserve"));
    }

    @Test
    public void aBookingInMyClassesOpensItsScheduleToBookAnotherDate() {
        book(1, 1, "reserved");
        // A second Spinning date for tomorrow gives the schedule another date to book; insert
        // returns the stored object, so its id can be read afterwards.
        JsonObject tomorrow = server.state().insert("fitness_classes", JsonParser.parseString("{\"title\": \"Spinning\", "
                + "\"day\": 1, \"start\": \"07:00\", \"end\": \"08:00\", \"capacity\": 10, \"branch_id\": 1, "
                + "\"category_id\": 1, \"coach\": \"Luis Perez\", \"class_type\": \"presential\", \"description\": \"\"}")
                .getAsJsonObject());
        open(1, false);
        tab(1);
        RecyclerView mine = view(R.id.rvMyClass);
        await(() -> texts(mine, R.id.textViewName).equals(Arrays.asList("Spinning")));
        // Tapping the booking's list_item opens ScheduleActivity for that class, and launch starts
        // the captured intent.
        shownRow(mine, 0).findViewById(R.id.list_item).performClick();

        ScheduleActivity schedule = launch(awaitStarted(home));
        RecyclerView dates = schedule.findViewById(R.id.rvScheduler);
        await(() -> dates.getAdapter() != null);
        assertEquals("Spinning", text(schedule, R.id.scheduler_title));
        MaterialCalendarView calendar = schedule.findViewById(R.id.calendarView);
        // Both today (the existing booking's class) and tomorrow (the added date) must be marked.
        assertTrue(marked(calendar, day(0)) && marked(calendar, day(1)));
        clickDay(calendar, day(1));
        shownRow(dates, 0).performClick();
        // The latest dialog is the booking confirmation that tapping tomorrow's only date opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        await(schedule::isFinishing);
        assertEquals("reserved", server.state().find("class_bookings", "fitness_class_id", tomorrow.get("id").getAsString())
                .get("status").getAsString());
    }

    @Test
    public void historyShowsEachOutcomeAndOpensFeedbackAndDetails() {
        // Barre took place three days ago; together with the canceled booking, history shows Box
        // attended, Pilates missed and Barre canceled.
        server.state().insert("fitness_classes", JsonParser.parseString("{\"title\": \"Barre\", \"day\": -3, "
                + "\"start\": \"10:00\", \"end\": \"11:00\", \"capacity\": 5, \"branch_id\": 1, \"category_id\": 1, "
                + "\"coach\": \"Sofia Ruiz\", \"class_type\": \"ondemand\", \"description\": \"\"}").getAsJsonObject());
        book(1, 6, "canceled");
        open(1, false);
        tab(2);
        RecyclerView history = view(R.id.history_recycler);
        await(() -> texts(history, R.id.textViewName).equals(Arrays.asList("Box", "Pilates", "Barre")));
        assertEquals(Arrays.asList("Attended", "Missed", "Canceled"), texts(history, R.id.textViewStatus));
        // Only the attended row offers feedback; the missed row keeps its space but is INVISIBLE
        // rather than GONE.
        assertEquals(View.VISIBLE, shownRow(history, 0).findViewById(R.id.linearFeedback).getVisibility());
        assertEquals(View.INVISIBLE, shownRow(history, 1).findViewById(R.id.linearFeedback).getVisibility());

        // Tapping the canceled row opens nothing, so the content frame still holds ClassFragment.
        shownRow(history, 2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ClassFragment);

        shownRow(history, 0).findViewById(R.id.linearFeedback).performClick();
        Intent feedback = awaitStarted(home);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback screen gets the attended class's id, 5, as a string, along with the
        // resource type "class".
        assertEquals("5", feedback.getStringExtra("resourceId"));
        assertEquals("class", feedback.getStringExtra("type"));

        // A second, canceled booking of class 5 adds a fourth row after the refresh, and row 2
        // then opens the details fragment.
        book(1, 5, "canceled");
        pull(history);
        await(() -> texts(history, R.id.textViewName).size() == 4);

        shownRow(history, 2).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DetailsClassFragment);
    }

    @Test
    public void historyOnlineKeepsOnlineClassesAndAnEmptyOneSaysSo() {
        // In online mode, history keeps only the online class, Pilates.
        open(1, true);
        tab(2);
        RecyclerView history = view(R.id.history_recycler);
        await(() -> texts(history, R.id.textViewName).equals(Arrays.asList("Pilates")));

        // Calling open again rebuilds Home for member 2, who has no history, so the empty label
        // shows.
        open(2, false);
        tab(2);
        await(() -> ((View) view(R.id.lbl_empty)).getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailsOfAnOnDemandClassShowItsVideoAndPassword() {
        open(1, false);
        tab(2);
        RecyclerView history = view(R.id.history_recycler);
        await(() -> texts(history, R.id.textViewName).size() == 2);
        // Row 1 is Pilates, an on-demand class; its details replace the content and set the app
        // bar title.
        shownRow(history, 1).performClick();
        TextView title = view(R.id.appbarTitle);
        await(() -> "Pilates".equals(title.getText().toString()));
        // The time shows as start-end, and the password comes with a "Password: " prefix.
        assertEquals("09:00-09:50", ((TextView) view(R.id.textViewTime)).getText().toString());
        assertEquals("Password: zen123", ((TextView) view(R.id.textViewPassword)).getText().toString());

        ((View) view(R.id.fullScreen)).performClick();
        Intent video = awaitStarted(home);
        assertEquals(VimeoActivity.class.getName(), video.getComponent().getClassName());
        // The full screen control starts VimeoActivity with the player URL of the video inside its
        // "video" extra.
        assertTrue(video.getStringExtra("video").contains("https://player.vimeo.com/video/76979871"));
    }

    /** The system recreates Home (rotation, restore) while the classes show, then while a class's details load. */
    @Test
    public void classesAndDetailsComeBackWhenHomeIsRecreated() {
        // Recreating right after open checks that the day list reloads in the new Home instance.
        open(1, false);
        controller.recreate();
        home = controller.get();
        RecyclerView list = view(R.id.rvLessons);
        await(() -> texts(list, R.id.textViewName).size() == 3);

        tab(2);
        RecyclerView history = view(R.id.history_recycler);
        await(() -> texts(history, R.id.textViewName).size() == 2);
        shownRow(history, 1).performClick();
        // The second recreate happens while the details are loading, and the details must still
        // come back with their title.
        controller.recreate();
        home = controller.get();
        TextView title = view(R.id.appbarTitle);
        await(() -> "Pilates".equals(title.getText().toString()));
    }

    /** The history's answer comes after the member has left for a class's details. */
    @Test
    public void historyAnswerAfterOpeningDetailsIsDropped() {
        open(1, false);
        tab(2);
        RecyclerView history = view(R.id.history_recycler);
        await(() -> texts(history, R.id.textViewName).size() == 2);
        // The history child fragment is found by type, and its adapter is remembered so the test
        // can tell when the refreshed answer has been applied.
        Object fragment = classes.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HistoryClassFragment).findFirst().get();
        Object listed = reflect(fragment, "adapter");
        shownRow(history, 1).performClick();
        // The refresh is started after leaving for the details, so its answer arrives while the
        // details are showing.
        pull(history);
        // A new adapter object means the late answer has been handled; the details must still be
        // the content, so the answer did not navigate back.
        await(() -> reflect(fragment, "adapter") != listed);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DetailsClassFragment);
    }

    /**
     * Opens feedback for class 5 as member 1 and waits for its four children, a question text and
     * a rating bar for each of two questions, as the index use below shows.
     */
    private FeedbackActivity feedback() {
        Settings.setCurrentToken(server.state().issueToken(server.state().member(1)));
        FeedbackActivity activity = launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                FeedbackActivity.class).putExtra("isPr", true).putExtra("type", "class").putExtra("resourceId", "5"));
        android.widget.LinearLayout questions = activity.findViewById(R.id.linearQuestions);
        await(() -> questions.getChildCount() == 4);
        return activity;
    }

    @Test
    public void feedbackRatesEachQuestionAndSendsThem() {
        FeedbackActivity activity = feedback();
        android.widget.LinearLayout questions = activity.findViewById(R.id.linearQuestions);
        assertEquals("How was the coach?", ((TextView) questions.getChildAt(0)).getText().toString());
        ((android.widget.RatingBar) questions.getChildAt(1)).setRating(4);
        ((android.widget.RatingBar) questions.getChildAt(3)).setRating(5);
        activity.findViewById(R.id.buttonSend).performClick();
        await(() -> toast("Thanks for your feedback"));
        assertTrue(activity.isFinishing());
        JsonObject saved = server.state().objects("feedback_answers").get(0);
        assertEquals("5", saved.get("resource_id").getAsString());
        // The answers are stored as an ordered array of question id and value, here 4 and 5 from
        // the two bars.
        assertEquals("[{\"question_id\":1,\"value\":4},{\"question_id\":2,\"value\":5}]", saved.get("answers").toString());
    }

    @Test
    public void feedbackWithAQuestionLeftUnratedIsRefused() {
        FeedbackActivity activity = feedback();
        // Sending with no rating set is refused with a toast; the screen stays open and nothing is
        // saved.
        activity.findViewById(R.id.buttonSend).performClick();
        await(() -> toast("Each answer rates a question of this type from 1 to 5."));
        assertFalse(activity.isFinishing());
        assertTrue(server.state().objects("feedback_answers").isEmpty());
    }
}
