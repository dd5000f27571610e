/*
 * Launches the entry activity with different stored sessions and checks where it routes. With no
 * token or an empty token it starts login, and with a stored token it starts home; where checked,
 * the schema setting reads "zen" afterwards.
 */
package com.taltenex.atom;

import static org.junit.Assert.assertEquals;

import com.taltenex.atom.home.HomeActivity;
import com.taltenex.atom.login.LoginActivity;
import com.taltenex.atom.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void withoutTokenOpensLoginAndStoresTheDefaultSchema() {
        MainActivity main = launch(MainActivity.class);
        assertEquals(LoginActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        assertEquals("zen", Settings.getSchema());
        // The first launch also counts as one intro shown.
        assertEquals(1, Settings.countIntro());
    }

    @Test
    public void emptyTokenIsNoSession() {
        // An empty string is set rather than leaving the token unset, so this case differs from
        // the first only in that value.
        Settings.setCurrentToken("");
        MainActivity main = launch(MainActivity.class);
        assertEquals(LoginActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }

    @Test
    public void storedTokenOpensHome() {
        Settings.setCurrentToken("token");
        MainActivity main = launch(MainActivity.class);
        assertEquals(HomeActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        assertEquals("zen", Settings.getSchema());
    }
}
