/*
 * Covers the four timer screens opened from the timer menu and each one's controls. Time is
 * advanced by idling the main looper, so the shown clock moves in whole seconds. One test hosts
 * the menu in home and checks each button's target. The others launch each timer activity directly
 * to check the plain timer's pause and reset, the rep counter, per-minute rounds and the lap list.
 */
package com.taltenex.atom.chronometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.taltenex.atom.AppTest;
import com.taltenex.atom.R;
import com.taltenex.atom.home.HomeActivity;
import com.taltenex.atom.util.Chronometer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The timers as the menu's Timer tile opens them. */
@RunWith(RobolectricTestRunner.class)
public class ChronometerFragmentTest extends AppTest {

    /**
     * Idles the main looper for the given seconds, running the timers' posted work as if that much
     * time had passed.
     */
    private static void seconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void tap(Activity timer, int id) {
        timer.findViewById(id).performClick();
    }

    @Test
    public void eachButtonOpensItsTimer() {
        HomeActivity home = launch(HomeActivity.class);
        // The fragment goes into the content frame with its menu tag and a back stack entry. The
        // looper is then idled so the transaction commits before its buttons are looked up.
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, ChronometerFragment.Companion.newInstance(), "frag_chrono").addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        int[] buttons = {R.id.btnStandar, R.id.btnAmrap, R.id.btnInterval, R.id.btnLap};
        Class<?>[] timers = {StandarActivity.class, AmrapActivity.class, IntervalActivity.class, LapActivity.class};
        // Buttons and activities are paired by index, and each click's started activity is checked
        // against the class at the same index.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(timers[i].getName(), awaitStarted(home).getComponent().getClassName());
        }
    }

    @Test
    public void standardTimerPlaysPausesAndResets() {
        StandarActivity timer = launch(StandarActivity.class);
        tap(timer, R.id.optPlay);
        seconds(3);
        assertEquals("00:03", text(timer, R.id.mainChronometer));
        tap(timer, R.id.optPause);
        // Two seconds pass while paused and are not counted: 3 seconds before the pause plus 1
        // after reads 00:04.
        seconds(2);
        tap(timer, R.id.optPlay);
        seconds(1);
        assertEquals("00:04", text(timer, R.id.mainChronometer));
        tap(timer, R.id.optReset);
        // Seconds idled after reset leave the clock at 00:00 and stopped.
        seconds(2);
        assertEquals("00:00", text(timer, R.id.mainChronometer));
        assertFalse(((Chronometer) timer.findViewById(R.id.mainChronometer)).isRunning());
    }

    @Test
    public void amrapCountsRepsAndResetClearsThem() {
        AmrapActivity timer = launch(AmrapActivity.class);
        tap(timer, R.id.optPlay);
        for (int i = 0; i < 3; i++) tap(timer, R.id.btnAddRep);
        // Three adds minus one remove gives 2; the three further removes stop at 0 instead of
        // going negative.
        tap(timer, R.id.btnRemoveRep);
        assertEquals("2", text(timer, R.id.txtRep));
        for (int i = 0; i < 3; i++) tap(timer, R.id.btnRemoveRep);
        assertEquals("0", text(timer, R.id.txtRep));
        tap(timer, R.id.btnAddRep);
        seconds(5);
        tap(timer, R.id.optReset);
        // Reset clears the reps and the clock together, even after a rep was added and time ran.
        assertEquals("0", text(timer, R.id.txtRep));
        assertEquals("00:00", text(timer, R.id.mainChronometer));
    }

    @Test
    public void intervalStartsARoundEachMinute() {
        IntervalActivity timer = launch(IntervalActivity.class);
        assertEquals("Round 1", text(timer, R.id.nameWodTextView));
        tap(timer, R.id.optPlay);
        // 61 seconds passes the one-minute mark, so the label reads Round 2 while the clock shows
        // 01:01.
        seconds(61);
        assertEquals("Round 2", text(timer, R.id.nameWodTextView));
        assertEquals("01:01", text(timer, R.id.mainChronometer));
        tap(timer, R.id.optReset);
        assertEquals("Round 1", text(timer, R.id.nameWodTextView));
    }

    @Test
    public void eachLapAddsARowWithTheTimeSinceTheLapBefore() {
        LapActivity timer = launch(LapActivity.class);
        ListView laps = timer.findViewById(R.id.rvLap);
        tap(timer, R.id.optPlay);
        seconds(5);
        // Each row holds the time since the lap before it: the first lap at 5 seconds reads 00:05,
        // the second three seconds later reads 00:03.
        tap(timer, R.id.optAddLap);
        seconds(3);
        tap(timer, R.id.optAddLap);
        tap(timer, R.id.optPause);
        // A lap tapped while paused adds no row, so the count stays at 2.
        tap(timer, R.id.optAddLap);
        assertEquals(2, laps.getAdapter().getCount());
        assertEquals("Lap 1: 00:05", laps.getAdapter().getItem(0));
        assertEquals("Lap 2: 00:03", laps.getAdapter().getItem(1));
        tap(timer, R.id.optReset);
        assertEquals(0, laps.getAdapter().getCount());
    }
}
