/*
 * Drives home and its menu fragment against the test server as a signed-in member. home stores a
 * token issued for member 1 with the terms accepted and follows the entry activity to home, while
 * signIn goes through the login screen. shown idles the looper before reading the content frame.
 * The tests cover the tiles and back navigation, the once-a-day check-in and its failures, the
 * options menu items, sign-out, the order of permission requests and the regulation page.
 */
package com.taltenex.atom.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taltenex.atom.Atom;
import com.taltenex.atom.AppTest;
import com.taltenex.atom.MainActivity;
import com.taltenex.atom.PrivacyActivity;
import com.taltenex.atom.R;
import com.taltenex.atom.band.AddBandActivity;
import com.taltenex.atom.dialog.CheckInDialog;
import com.taltenex.atom.home.HomeActivity;
import com.taltenex.atom.login.LoginActivity;
import com.taltenex.atom.news.NewsFragment;
import com.taltenex.atom.productsdialog.paymentstore.ProductDialogBoxPro;
import com.taltenex.atom.productsdialog.paymentstore.ProductDialogCatalogStore;
import com.taltenex.atom.profile.AccountActivity;
import com.taltenex.atom.regulation.RegulationFragment;
import com.taltenex.atom.util.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest extends AppTest {

    /** Starts the app as a signed-in member who accepted the terms, as MainActivity routes it. */
    private HomeActivity home() {
        // A token from the server's own issue call is one it accepts, so the entry activity routes
        // to home rather than login; the terms are marked accepted beforehand.
        Settings.setCurrentToken(server.state().issueToken(server.state().member(1)));
        Settings.setTerms(true);
        // The intent the entry activity starts is launched to get the home instance, then the wait
        // lets the menu fragment arrive in the content frame.
        HomeActivity home = launch(awaitStarted(launch(MainActivity.class)));
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MenuFragment);
        return home;
    }

    private static Fragment shown(HomeActivity home) {
        // Fragment transactions commit on the main looper, so it is idled before the frame is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Signs Ana in on the Login screen; she accepted the terms and answered the permissions before. */
    private static HomeActivity signIn(LoginActivity login) {
        Settings.setTerms(true);
        // Both permissions are granted before sign-in, so home finds them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ((EditText) login.findViewById(R.id.editTextEmail)).setText("ana@example.com");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("Secret123");
        login.findViewById(R.id.buttonLogin).performClick();
        // The intent started after sign-in is launched and returned as home, since the terms were
        // accepted beforehand.
        return launch(awaitStarted(login));
    }

    @Test
    public void signInLandsOnTheMenuWithItsTilesAndTransparentBar() {
        HomeActivity home = signIn(launch(LoginActivity.class));
        assertTrue(shown(home) instanceof MenuFragment);
        assertEquals(home.getString(R.string.title_routine_wod), text(home, R.id.txtRoutineWods));
        assertEquals("", text(home, R.id.appbarTitle));
        assertNotNull(home.findViewById(R.id.frameClass));
    }

    @Test
    public void everyTileOpensItsScreenAndBackReturnsToTheMenu() {
        HomeActivity home = home();
        // Each row pairs a tile with the fragment tag it must show; the online tile shows the
        // class fragment too and sets the online flag checked after the loop.
        Object[][] tiles = {
                {R.id.frameClass, "frag_class"}, {R.id.frameNutrition, "frag_nutrition"},
                {R.id.frameScore, "frag_pr"}, {R.id.frameTimer, "frag_chrono"},
                {R.id.frameWorkout, "frag_home_wod"}, {R.id.frameOnline, "frag_class"}};
        for (Object[] tile : tiles) {
            home.findViewById((int) tile[0]).performClick();
            assertEquals(tile[1], shown(home).getTag());
            // Back after each tile must return to the menu, so every tile is tapped from the menu.
            home.onBackPressed();
            assertTrue(shown(home) instanceof MenuFragment);
        }
        assertTrue(Settings.isOnline());

        home.findViewById(R.id.frameNews).performClick();
        assertTrue(shown(home) instanceof NewsFragment);
        RecyclerView news = home.findViewById(R.id.recyclerViewNews);
        // Waits for the news list to get an adapter before leaving the screen.
        await(() -> news.getAdapter() != null);
        home.onBackPressed();
        // Called for its idle, so the return to the menu commits before the next tile is tapped.
        shown(home);

        home.findViewById(R.id.frameBuy).performClick();
        // The store and pro tiles show dialogs over the menu instead of replacing the fragment.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProductDialogCatalogStore));
        home.findViewById(R.id.frameBoxPro).performClick();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProductDialogBoxPro));

        home.findViewById(R.id.frametAccount).performClick();
        Intent account = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
        // The account screen is opened in profile mode through this extra.
        assertTrue(account.getBooleanExtra("isProfile", false));
    }

    @Test
    public void checkInSendsThePositionOnceADayAndOpensTheWorkout() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.43);
        here.setLongitude(-99.13);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and the fix is simulated before home starts, so a position is
        // there when the check-in runs.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);

        HomeActivity home = home();
        Button checkIn = home.findViewById(R.id.optCheckIn);
        assertTrue(checkIn.isEnabled());
        checkIn.performClick();
        // The button is disabled as soon as the tap is taken and stays disabled after the server
        // stores the check-in.
        assertFalse(checkIn.isEnabled());
        await(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog);

        JsonObject stored = server.state().member(1).getAsJsonArray("checkins").get(0).getAsJsonObject();
        // The stored coordinates match the simulated fix within 1e-6.
        assertEquals(19.43, stored.get("latitude").getAsDouble(), 1e-6);
        assertEquals(-99.13, stored.get("longitude").getAsDouble(), 1e-6);
        assertFalse(checkIn.isEnabled());

        // Accepting the check-in dialog opens the workout fragment tagged frag_wod.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCheckInAccept).performClick();
        assertEquals("frag_wod", shown(home).getTag());
    }

    @Test
    public void checkInOfAnEarlierDayAllowsTodaysButNotASecond() {
        // A check-in stamped 24 hours ago leaves today's open, while one stamped now disables the
        // button on the next home.
        Settings.setTimeCheckIn(new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000));
        assertTrue(((Button) home().findViewById(R.id.optCheckIn)).isEnabled());
        Settings.setTimeCheckIn(new Date());
        assertFalse(((Button) home().findViewById(R.id.optCheckIn)).isEnabled());
    }

    /** A check-in that does not go through is not counted: the button comes back and the error shows. */
    @Test
    public void checkInThatFailsCanBeTriedAgain() throws Exception {
        HomeActivity home = home();
        Button checkIn = home.findViewById(R.id.optCheckIn);
        checkIn.performClick();
        // With no simulated fix and no stored position, the attempt ends in an error snackbar and
        // the button is enabled again.
        await(() -> checkIn.isEnabled() && snack(home, "Error"));

        // With a position stored, the expired token is refused by the server; no check-in time is
        // recorded and no check-in dialog shows.
        Settings.setLastPosition(new JSONObject().put("latitude", 19.43).put("longitude", -99.13));
        Settings.setCurrentToken("expired");
        checkIn.performClick();
        await(() -> checkIn.isEnabled() && snack(home, "Unauthorized"));
        assertNull(Settings.getTimeCheckIn());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CheckInDialog);

        // With the server stopped, the button is disabled while the attempt runs and comes back
        // with an error once it fails.
        server.stop();
        checkIn.performClick();
        assertFalse(checkIn.isEnabled());
        await(() -> checkIn.isEnabled() && snack(home, "Error"));
    }

    @Test
    public void bandItemOpensBandPairing() {
        HomeActivity home = home();
        // Menu items are clicked through the shadow, which hands the item to the activity as a tap
        // would.
        shadowOf(home).clickMenuItem(R.id.optAddBand);
        assertEquals(AddBandActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void termsItemShowsTheStoredTermsWithoutAccept() {
        HomeActivity home = signIn(launch(LoginActivity.class));
        shadowOf(home).clickMenuItem(R.id.optTerms);
        PrivacyActivity privacy = launch(shadowOf(home).getNextStartedActivity());
        // Opened from the menu, the terms page shows the stored text without the accept button,
        // and back only finishes it without starting another screen.
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("<h1>Privacy Policy</h1>"));
        assertEquals(View.GONE, privacy.findViewById(R.id.btnAccept).getVisibility());
        privacy.findViewById(R.id.btnBack).performClick();
        assertTrue(privacy.isFinishing());
        assertNull(shadowOf(privacy).getNextStartedActivity());
    }

    @Test
    public void signOutForgetsTheDeviceAndStartsAtLogin() {
        Settings.saveFirebaseToken("push-token-1");
        HomeActivity home = signIn(launch(LoginActivity.class));
        // The devices array is held by reference, so its size after sign-out is read without
        // fetching it again.
        JsonArray devices = server.state().member(1).getAsJsonArray("devices");
        assertEquals(1, devices.size());

        shadowOf(home).clickMenuItem(R.id.optLogout);
        Intent login = awaitStarted(home);
        assertEquals(0, devices.size());
        assertNull(Settings.getCurrentToken());
        // Sign-out clears the local token and the user pool's current user as well as removing the
        // device on the server.
        assertNull(Atom.userPool.getCurrentUser().getUserId());
        // The login intent clears the task, so back cannot return to home.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // Signing in again from that intent reaches the menu, so sign-out leaves nothing that
        // blocks a new session.
        assertTrue(shown(signIn(launch(login))) instanceof MenuFragment);
    }

    /** A phone drops a request made while another is open: Home asks for one set at a time. */
    @Test
    public void homeAsksForNotificationsThenForTheLocation() {
        Settings.setCurrentToken(server.state().issueToken(server.state().member(1)));
        // Only create has run here, and no permission has been asked yet; the request comes once
        // the activity is started and resumed.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
        HomeActivity home = controller.start().postCreate(null).resume().visible().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, asked.requestedPermissions);
        // Denying notifications still leads to the location request, asked on its own.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void regulationLoadsItsPage() {
        RegulationFragment regulation = launch(RegulationFragment.class);
        WebView page = regulation.findViewById(R.id.webViewRegulation);
        // The regulation page loads the URL held in its string resource.
        assertEquals(regulation.getString(R.string.url_regulation), shadowOf(page).getLastLoadedUrl());
    }
}
