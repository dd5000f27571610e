/*
 * Tests the WOD calendar, the add-result dialog, the results list, the workout and routine lists,
 * and the general and personal nutrition plans inside HomeActivity. signIn() issues a token for a
 * stored member and launches Home; show() places each fragment in the content frame and idles the
 * main looper. Dates are relative to the current day. The expected workouts fall yesterday, today
 * and two days ahead, and tomorrow has none.
 */
package com.taltenex.atom.wod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.taltenex.atom.AppTest;
import com.taltenex.atom.R;
import com.taltenex.atom.home.HomeActivity;
import com.taltenex.atom.nutrition.NutritionFragment;
import com.taltenex.atom.pr.PrFragment;
import com.taltenex.atom.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The training screens as the menu shows them in Home: WOD calendar, workouts, results, nutrition. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest extends AppTest {
    /**
     * Set by signIn; every view helper below reads through it.
     */
    private HomeActivity home;

    private void signIn(int member) {
        Settings.setCurrentToken(server.state().issueToken(server.state().member(member)));
        home = launch(HomeActivity.class);
    }

    /** Shows the screen in Home's content frame as the menu does. */
    private void show(Fragment fragment, String tag) {
        // commit is asynchronous, so idling the main looper makes the fragment present before its
        // views are read.
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment, tag).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // An unchecked cast to whatever the caller assigns; a wrong type fails with
        // ClassCastException where the result is used.
        return (T) home.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static Calendar day(int fromToday) {
        Calendar date = Calendar.getInstance();
        // For example, -1 gives yesterday and 2 gives two days ahead, with Calendar rolling over
        // month and year.
        date.add(Calendar.DAY_OF_MONTH, fromToday);
        return date;
    }

    private static String date(int fromToday) {
        // Formatted in the default time zone as yyyy-MM-dd, the form of the dates the screens are
        // expected to show.
        return new SimpleDateFormat("yyyy-MM-dd").format(day(fromToday).getTime());
    }

    private void pick(int fromToday) {
        clickDay(view(R.id.calendarView), CalendarDay.from(day(fromToday)));
    }

    private AlertDialog addResult() {
        // The latest shown dialog is taken to be the one the add-result menu item opened.
        home.appbar.getMenu().performIdentifierAction(R.id.optAddWod, 0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(ListView list, int position) {
        // The adapter builds a row for the click, and the position also serves as the item id.
        // Idling then runs whatever the click queued.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void calendarMarksTheWorkoutDaysAndShowsTheChosenDaysWorkout() {
        signIn(1);
        show(WodFragment.Companion.newInstance(null), "frag_wod");
        await(() -> text(R.id.txtName).equals("Thruster ladder"));
        assertEquals("21-15-9 thrusters and pull-ups, for time", text(R.id.txtDescription));
        assertTrue(home.appbar.getMenu().findItem(R.id.optAddWod).isVisible());
        // The decorators are read by reflection from the calendar view's dayViewDecorators field.
        List<DayViewDecorator> marks = (List<DayViewDecorator>) reflect(view(R.id.calendarView), "dayViewDecorators");
        // Days -1, 0 and 2 must each be marked by some decorator; day 1, which has no workout, by
        // none.
        for (int fromToday = -1; fromToday <= 2; fromToday++) {
            CalendarDay day = CalendarDay.from(day(fromToday));
            assertEquals(fromToday != 1, marks.stream().anyMatch(d -> d.shouldDecorate(day)));
        }
        pick(-1);
        assertEquals("Twenty minutes", text(R.id.txtName));
        pick(1);
        assertEquals("There is no workout on this day", text(R.id.txtName));
    }

    @Test
    public void aResultRecordedOnTheCalendarIsListedInMyResults() {
        signIn(1);
        show(WodFragment.Companion.newInstance(null), "frag_wod");
        await(() -> text(R.id.txtName).equals("Thruster ladder"));
        AlertDialog dialog = addResult();
        ((EditText) dialog.findViewById(R.id.edtTime)).setText("05:30");
        ((EditText) dialog.findViewById(R.id.edtComments)).setText("Unbroken");
        ((CheckBox) dialog.findViewById(R.id.chkRx)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !dialog.isShowing());
        assertEquals("Your result was saved", ShadowToast.getTextOfLatestToast());

        show(PrFragment.Companion.newInstance(), "frag_pr");
        RecyclerView list = view(R.id.rvRecords);
        // Two rows are expected: the result just saved and one stored earlier.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View mine = shownRow(list, 0);
        assertEquals("Thruster ladder", text(mine, R.id.txtName));
        assertEquals(date(0), text(mine, R.id.txtDate));
        assertEquals("Time 05:30", text(mine, R.id.txtTime));
        // No rounds were entered, so the row shows a dash.
        assertEquals("Rounds -", text(mine, R.id.txtRounds));
        assertTrue(((CheckBox) mine.findViewById(R.id.chkRx)).isChecked());
        assertFalse(((CheckBox) mine.findViewById(R.id.chkPr)).isChecked());
        assertEquals("Unbroken", text(mine, R.id.txtComments));
        View seeded = shownRow(list, 1);
        assertEquals("Twenty minutes", text(seeded, R.id.txtName));
        assertEquals("Rounds 7", text(seeded, R.id.txtRounds));
        // The earlier result has no comment, so its comment block is hidden.
        assertEquals(View.GONE, seeded.findViewById(R.id.linearComment).getVisibility());
    }

    @Test
    public void anEmptyResultOrADayWithoutWorkoutIsRefused() {
        signIn(1);
        show(WodFragment.Companion.newInstance(date(1)), "frag_wod");
        await(() -> text(R.id.txtName).equals("There is no workout on this day"));
        // Clearing the dialog record lets the null check below prove that the menu opened no
        // dialog.
        ShadowDialog.reset();
        home.appbar.getMenu().performIdentifierAction(R.id.optAddWod, 0);
        assertEquals("There is no workout on this day", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        pick(0);
        AlertDialog dialog = addResult();
        ((EditText) dialog.findViewById(R.id.edtComments)).setText("Felt good");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A comment alone is refused. The dialog stays open, edtTime carries the error, and
        // wod_results keeps its single earlier row.
        assertTrue(dialog.isShowing());
        assertEquals("Enter a time, rounds, reps, max or calories",
                ((EditText) dialog.findViewById(R.id.edtTime)).getError().toString());
        assertEquals(1, server.state().list("wod_results").size());
    }

    @Test
    public void workoutsAndRoutinesAreListedAndAWorkoutOpensItsDay() {
        signIn(1);
        show(WodHomeFragment.Companion.newInstance(), "frag_home_wod");
        ListView workouts = view(R.id.lvWorkouts);
        ListView routines = view(R.id.lvRoutines);
        await(() -> workouts.getAdapter() != null && routines.getAdapter() != null);
        assertEquals(3, workouts.getAdapter().getCount());
        // Each workout label is its date and name; the first is yesterday's.
        assertEquals(date(-1) + " - Twenty minutes", workouts.getAdapter().getItem(0));
        assertEquals("Upper body", routines.getAdapter().getItem(0));

        // The third workout is two days ahead, so the WOD screen opens on that day and selects it.
        click(workouts, 2);
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof WodFragment
                && text(R.id.txtName).equals("Run and swing"));
        assertEquals(CalendarDay.from(day(2)), ((MaterialCalendarView) view(R.id.calendarView)).getSelectedDate());
    }

    @Test
    public void nutritionShowsTheGeneralPlanAndMyPersonalOne() {
        signIn(1);
        show(NutritionFragment.Companion.newInstance(), "frag_nutrition");
        // The header shows today in the default locale's full date format.
        assertEquals(DateFormat.getDateInstance(DateFormat.FULL).format(new Date()), text(R.id.txtCurrentDate));
        await(() -> text(R.id.textViewPlan).equals("Balanced week"));
        // txtDetail is a WebView filled through loadDataWithBaseURL, so the loaded data is
        // searched instead of a TextView's text.
        assertTrue(shadowOf((android.webkit.WebView) view(R.id.txtDetail)).getLastLoadDataWithBaseURL().data
                .contains("Three meals"));
        view(R.id.rbPersonal).performClick();
        await(() -> text(R.id.textViewPlan).equals("Lean muscle"));
        assertEquals(View.GONE, view(R.id.textViewNoData).getVisibility());
    }

    @Test
    public void withoutAnActivePlanNutritionSaysSo() {
        // Member 2 has the general plan but no active personal one.
        signIn(2);
        show(NutritionFragment.Companion.newInstance(), "frag_nutrition");
        await(() -> text(R.id.textViewPlan).equals("Balanced week"));
        view(R.id.rbPersonal).performClick();
        await(() -> view(R.id.textViewNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.txtDetail).getVisibility());
        // Without a personal plan, no-data shows, the detail view hides and the plan name is
        // empty.
        assertEquals("", text(R.id.textViewPlan));
    }
}
