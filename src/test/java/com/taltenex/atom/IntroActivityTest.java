/*
 * Drives the intro pager through its Next button under Robolectric. It checks that the pager holds
 * three pages, that two taps reach the last page without leaving the screen, and that a third tap
 * starts login.
 */
package com.taltenex.atom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.taltenex.atom.intro.IntroActivity;
import com.taltenex.atom.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest extends AppTest {

    @Test
    public void pagesThroughTheThreePagesThenOpensLogin() {
        IntroActivity intro = launch(IntroActivity.class);
        ViewPager pager = intro.findViewById(R.id.viewPagerIntro);
        assertEquals(3, pager.getAdapter().getCount());
        intro.findViewById(R.id.buttonNext).performClick();
        intro.findViewById(R.id.buttonNext).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Checked before the third tap, so the later login start can be tied to the tap on the
        // last page.
        assertNull(shadowOf(intro).getNextStartedActivity());
        intro.findViewById(R.id.buttonNext).performClick();
        assertEquals(LoginActivity.class.getName(), awaitStarted(intro).getComponent().getClassName());
    }
}
