/*
 * Robolectric tests for the class detail screen, the invite screen and the schedule, run against
 * AppTest's seeded server state. Detail tests seed bookings, then tapInList opens Home's class
 * list and launches whatever activity the tapped row starts. Schedule tests add tomorrow's
 * Spinning date, open ScheduleActivity, and follow the started intent into the seat or bike grid
 * activities. Seats are chosen through the spinner by label or by tapping grid positions, and
 * results are checked through toasts, snackbars, finishing state and the stored class_bookings
 * rows.
 */
package com.taltenex.atom.modulesppining;

import static com.taltenex.atom.moduleclass.ClassFragmentTest.day;
import static com.taltenex.atom.moduleclass.ClassFragmentTest.marked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.taltenex.atom.AppTest;
import com.taltenex.atom.R;
import com.taltenex.atom.bike.BikeActivity;
import com.taltenex.atom.home.HomeActivity;
import com.taltenex.atom.moduleaddclass.AddLessonDialog;
import com.taltenex.atom.moduleclass.ClassFragment;
import com.taltenex.atom.moduleschedule.ScheduleActivity;
import com.taltenex.atom.util.Settings;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The class detail and the invite screen as the class list opens them, and the schedule of a class.
 * Today's list: 0 Spinning (capacity 10), 1 Yoga (capacity 1, taken by Bruno), 2 Live HIIT.
 */
@RunWith(RobolectricTestRunner.class)
public class SpinningTest extends AppTest {
    /** Picasso finds its context through its provider, which the app's manifest declares. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * ref is spliced into the JSON unquoted, so callers pass a JSON literal such as "\"3\"" for
     * seat 3; a Java null concatenates as null, which stores a booking with no seat.
     */
    private void book(int member, int fitnessClass, String ref) {
        server.state().insert("class_bookings", json("{\"fitness_class_id\": " + fitnessClass + ", \"member_id\": "
                + member + ", \"ref\": " + ref + ", \"status\": \"reserved\"}"));
    }

    /** Class 1 then asks for a seat (category "Spinning"). */
    private void seats() {
        // Must run before tapInList loads the list, because the detail screen reads the category
        // when it opens.
        server.state().find("fitness_classes", "id", "1").addProperty("category_id", 2);
    }

    /** Signs member 1 in, shows today's classes in Home and taps a row, as a member does. */
    private <T extends Activity> T tapInList(int position) {
        Settings.setCurrentToken(server.state().issueToken(server.state().member(1)));
        HomeActivity home = launch(HomeActivity.class);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new ClassFragment()).commit();
        // A one-element array lets the lambda store the list it finds, since a lambda cannot
        // assign to a plain local variable.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> (list[0] = home.findViewById(R.id.rvLessons)) != null && list[0].getAdapter() != null
                && list[0].getAdapter().getItemCount() == 3);
        // The tap goes to the row's list_item view; the activity this starts is captured and
        // launched with its intent.
        shownRow(list[0], position).findViewById(R.id.list_item).performClick();
        return launch(awaitStarted(home));
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static boolean toast(Activity activity, int text) {
        return activity.getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Picks the spinner entry whose text equals the seat; if no entry matches, the selection stays
     * where it was and the assertion fails.
     */
    private static void choose(Activity activity, String seat) {
        Spinner spinner = activity.findViewById(R.id.spPlace);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (seat.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        assertEquals(seat, spinner.getSelectedItem());
    }

    private JsonObject booking(int member, int fitnessClass) {
        // Returns the first booking of that member for that class, or null when there is none.
        return server.state().objects("class_bookings").stream().filter(b -> b.get("member_id").getAsInt() == member
                && b.get("fitness_class_id").getAsInt() == fitnessClass).findFirst().orElse(null);
    }

    @Test
    public void detailShowsTheClassItsAssistantsAndTheSeatGrid() {
        seats();
        // Member 2 holds seat 3, and the five members added below take seats 4 to 8, so 6 of the
        // 10 seats are booked.
        book(2, 1, "\"3\"");
        int seat = 4;
        for (String name : new String[] {"Carla", "Dario", "Elena", "Fede", "Gina"}) {
            int member = server.state().insert("members", json("{\"name\": \"" + name + "\", \"avatar_file_name\": \"\"}"))
                    .get("id").getAsInt();
            book(member, 1, "\"" + seat++ + "\"");
        }
        SppiningActivityV2 detail = tapInList(0);

        assertEquals("Spinning", text(detail, R.id.toolbar_title));
        assertEquals("Luis Perez", text(detail, R.id.txtInstructor));
        // 10 seats minus 6 booked leaves 4 places.
        assertEquals("4", text(detail, R.id.txtQuantity));
        assertEquals("07:00-08:00", text(detail, R.id.txtHour));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webViewDescription)).getLastLoadDataWithBaseURL()
                .data.contains("Indoor cycling"));
        assertEquals("Bruno Diaz, Carla and more", text(detail, R.id.txtAssistans));
        assertEquals("1+", text(detail, R.id.txtNumAssit));
        assertEquals(View.VISIBLE, visibility(detail, R.id.containerGrid));
        assertEquals(10, ((GridView) detail.findViewById(R.id.gvBikes)).getAdapter().getCount());
        Spinner spinner = detail.findViewById(R.id.spPlace);
        // The spinner has five entries: a first entry plus the four free seats 1, 2, 9 and 10 at
        // indexes 1 to 4, so index 1 is "1" and index 3 is "9".
        assertEquals(5, spinner.getCount());
        assertEquals("1", spinner.getItemAtPosition(1));
        assertEquals("9", spinner.getItemAtPosition(3));
        assertEquals(View.GONE, visibility(detail, R.id.buttonAccept));
        assertEquals("Reserve", text(detail, R.id.buttonAcceptOk));
        assertEquals(View.GONE, visibility(detail, R.id.buttonInvite));
    }

    @Test
    public void reservesAClassWithoutASeat() {
        // Row 2 is class 3, which has no seat grid, so it is reserved with the plain accept button
        // and the booking stores a JSON null ref.
        SppiningActivityV2 detail = tapInList(2);
        assertEquals(View.GONE, visibility(detail, R.id.containerGrid));
        assertEquals(View.GONE, visibility(detail, R.id.spPlace));
        detail.findViewById(R.id.buttonAccept).performClick();
        await(() -> toast(detail, R.string.msg_succes_add_sppining));
        assertTrue(detail.isFinishing());
        assertTrue(booking(1, 3).get("ref").isJsonNull());
    }

    @Test
    public void reservesTheChosenSeatAndRetriesWhenItWasTaken() {
        seats();
        SppiningActivityV2 detail = tapInList(0);
        Button confirm = detail.findViewById(R.id.buttonAcceptOk);
        confirm.performClick();
        await(() -> snack(detail, detail.getString(R.string.select_your_place)));

        // Another member takes seat 4 after the screen has loaded, so the spinner still offers it
        // and only the server's answer reports that it is taken.
        book(2, 1, "\"4\"");
        choose(detail, "4");
        confirm.performClick();
        await(() -> snack(detail, "That place is taken"));
        assertFalse(detail.isFinishing());

        choose(detail, "5");
        confirm.performClick();
        await(() -> toast(detail, R.string.msg_succes_add_sppining));
        assertTrue(detail.isFinishing());
        assertEquals("5", booking(1, 1).get("ref").getAsString());
    }

    @Test
    public void aFullClassOffersItsWaitingListOnce() {
        SppiningActivityV2 detail = tapInList(1);
        assertEquals("Waiting list", text(detail, R.id.buttonAccept));
        detail.findViewById(R.id.buttonAccept).performClick();
        await(() -> toast(detail, R.string.msg_waiting_add));
        assertTrue(detail.isFinishing());
        assertEquals(1, server.state().objects("class_waiting_list").size());

        SppiningActivityV2 again = tapInList(1);
        assertEquals("In waiting list", text(again, R.id.buttonAccept));
        again.findViewById(R.id.buttonAccept).performClick();
        // A second tap on a class the member is already waiting for opens no dialog and does not
        // finish the screen.
        assertFalse(again.getDialog().isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void myBookingShowsMySeatInsteadOfTheReserveControls() {
        seats();
        // With member 1's own booking on seat 7, the screen shows that seat and hides the spinner
        // and both reserve buttons.
        book(1, 1, "\"7\"");
        SppiningActivityV2 detail = tapInList(0);
        assertEquals("Place 7", text(detail, R.id.textViewPlace));
        assertEquals(View.VISIBLE, visibility(detail, R.id.linearLayout3));
        assertEquals(View.GONE, visibility(detail, R.id.spPlace));
        assertEquals(View.GONE, visibility(detail, R.id.buttonAccept));
        assertEquals(View.GONE, visibility(detail, R.id.buttonAcceptOk));
    }

    @Test
    public void invitesAFriendWhoTakesTheChosenSeat() {
        seats();
        // A membership whose plan is shareable makes the invite button visible.
        server.state().member(1).add("memberships", JsonParser.parseString("[{\"id\": 1, \"membership\": {\"id\": 2, "
                + "\"public_props\": {\"membership_is_shareable\": true}}}]"));
        SppiningActivityV2 detail = tapInList(0);
        assertEquals(View.VISIBLE, visibility(detail, R.id.buttonInvite));
        detail.findViewById(R.id.buttonInvite).performClick();
        InviteActivity invite = launch(awaitStarted(detail));
        assertEquals("Spinning", text(invite, R.id.toolbar_title));

        Button send = invite.findViewById(R.id.buttonAccept);
        ((EditText) invite.findViewById(R.id.textViewName)).setText("Carla Vega");
        ((EditText) invite.findViewById(R.id.textViewEmail)).setText("carla@");
        // The incomplete email is refused before any request, so no progress dialog shows.
        send.performClick();
        assertFalse(invite.getDialog().isShowing());
        ((EditText) invite.findViewById(R.id.textViewEmail)).setText("carla@example.com");
        // A valid email without a chosen seat is refused with the select-your-place snackbar.
        send.performClick();
        await(() -> snack(invite, invite.getString(R.string.select_your_place)));

        choose(invite, "2");
        send.performClick();
        await(() -> toast(invite, R.string.msg_succes_add_sppining));
        assertTrue(invite.isFinishing());
        // The invite creates a member under the friend's email in company "zen" and books seat 2
        // for them, with invited_by set to member 1.
        JsonObject friend = server.state().memberByEmail("carla@example.com");
        assertEquals("zen", friend.get("company_permalink").getAsString());
        JsonObject seat = booking(friend.get("id").getAsInt(), 1);
        assertEquals("2", seat.get("ref").getAsString());
        assertEquals(1, seat.get("invited_by").getAsInt());
    }

    // --- the schedule

    private ScheduleActivity schedule() {
        // Adds tomorrow's Spinning date with capacity 8 and category 2, then opens the schedule
        // for "Spinning" and waits until its date list has an adapter.
        Settings.setCurrentToken(server.state().issueToken(server.state().member(1)));
        server.state().insert("fitness_classes", json("{\"title\": \"Spinning\", \"day\": 1, \"start\": \"09:00\", "
                + "\"end\": \"10:00\", \"capacity\": 8, \"branch_id\": 1, \"category_id\": 2, \"coach\": \"Sofia Ruiz\", "
                + "\"class_type\": \"presential\", \"description\": \"<p>Hills</p>\"}"));
        ScheduleActivity schedule = launch(new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class)
                .putExtra("class", "Spinning"));
        RecyclerView list = schedule.findViewById(R.id.rvScheduler);
        await(() -> list.getAdapter() != null);
        return schedule;
    }

    /** Taps tomorrow on the calendar, then its one date: the Spinning date with seats. */
    private Intent tomorrowsSeats(ScheduleActivity schedule) {
        // The tests that call this first book one seat of class 6, the added date, so 8 - 1 = 7
        // places show.
        clickDay(schedule.findViewById(R.id.calendarView), day(1));
        RecyclerView list = schedule.findViewById(R.id.rvScheduler);
        assertEquals("7 places available", ((TextView) shownRow(list, 0).findViewById(R.id.txtQuantity)).getText().toString());
        shownRow(list, 0).performClick();
        // Tapping a date that has seats starts another activity instead of opening a dialog, and
        // that intent is returned.
        return awaitStarted(schedule);
    }

    private static void tapSeat(Activity activity, int grid, int position) {
        GridView seats = activity.findViewById(grid);
        // The grid is clicked with a view built by its adapter for that position, and the position
        // is also passed as the item id.
        seats.performItemClick(seats.getAdapter().getView(position, null, seats), position, position);
    }

    @Test
    public void scheduleMarksTheClassDaysAndBooksTodaysDateFromItsDialog() {
        // A reserved booking with a null ref for class 1 today makes the dialog's first accept
        // fail as already booked.
        book(1, 1, null);
        ScheduleActivity schedule = schedule();
        assertEquals("Spinning", text(schedule, R.id.scheduler_title));
        MaterialCalendarView calendar = schedule.findViewById(R.id.calendarView);
        assertTrue(marked(calendar, day(0)) && marked(calendar, day(1)) && !marked(calendar, day(-1)));
        RecyclerView list = schedule.findViewById(R.id.rvScheduler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Luis Perez", ((TextView) shownRow(list, 0).findViewById(R.id.txtInstructor)).getText().toString());

        shownRow(list, 0).performClick();
        AddLessonDialog dialog = (AddLessonDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.accept).performClick();
        await(() -> "There is already a place booked in this class".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(schedule.isFinishing());

        // Once that booking is canceled, the same dialog books again; class 1 then has two rows
        // for member 1, the canceled one and the new one.
        booking(1, 1).addProperty("status", "canceled");
        dialog.findViewById(R.id.accept).performClick();
        await(() -> toast(schedule, R.string.msg_succes_inscription));
        assertTrue(schedule.isFinishing());
        assertEquals(2, server.state().objects("class_bookings").stream()
                .filter(b -> b.get("member_id").getAsInt() == 1 && b.get("fitness_class_id").getAsInt() == 1).count());
    }

    @Test
    public void aSpinningDateOpensTheSeatGridAndBooksTheTappedSeat() {
        book(2, 6, "\"2\"");
        ScheduleActivity schedule = schedule();
        Intent intent = tomorrowsSeats(schedule);
        assertTrue(schedule.isFinishing());
        SppiningActivity seats = launch(intent);
        assertEquals("Spinning", text(seats, R.id.txtName));
        assertEquals("Sofia Ruiz", text(seats, R.id.txtInstructor));
        GridView grid = seats.findViewById(R.id.gvBikes);
        assertEquals(8, grid.getAdapter().getCount());
        // Position 1 holds seat 2, which member 2 booked, so its avatar shows.
        assertEquals(View.VISIBLE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.imgAvatar).getVisibility());

        // Tapping a taken seat opens no confirmation; tapping position 2 confirms seat 3, one more
        // than the position.
        tapSeat(seats, R.id.gvBikes, 1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tapSeat(seats, R.id.gvBikes, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> toast(seats, R.string.msg_succes_add_sppining));
        assertTrue(seats.isFinishing());
        assertEquals("3", booking(1, 6).get("ref").getAsString());
    }

    /** Under the becycle application id the same date opens BikeActivity with the same extras. */
    @Test
    public void theBikeGridsNumberTheirBikesAndBookTheTappedOne() {
        book(2, 6, "\"8\"");
        Intent intent = tomorrowsSeats(schedule());
        BikeActivity bikes = launch(intent.setClass(RuntimeEnvironment.getApplication(), BikeActivity.class));
        GridView second = bikes.findViewById(R.id.gvBikes2);
        // The second grid's first bike is numbered 9.
        assertEquals("9", ((TextView) second.getAdapter().getView(0, null, second).findViewById(R.id.txtNumBike)).getText().toString());
        // Bike 8 belongs to member 2, and tapping position 0 opens no confirmation; position 1
        // then books bike 7, so this grid's numbers run down from 8.
        tapSeat(bikes, R.id.gvBikes, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tapSeat(bikes, R.id.gvBikes, 1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Your place is booked".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bikes.isFinishing());
        assertEquals("7", booking(1, 6).get("ref").getAsString());
    }
}
