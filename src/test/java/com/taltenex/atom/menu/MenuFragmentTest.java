package com.taltenex.atom.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taltenex.atom.AppTest;
import com.taltenex.atom.MainActivity;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest extends AppTest {

    /** Starts the app as a signed-in member who accepted the terms, as MainActivity routes it. */
    private HomeActivity home() {
        Settings.setCurrentToken(server.state().issueToken(server.state().member(1)));
        Settings.setTerms(true);
        HomeActivity home = launch(awaitStarted(launch(MainActivity.class)));
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MenuFragment);
        return home;
    }

    private static Fragment shown(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void signInLandsOnTheMenuWithItsTilesAndTransparentBar() {
        Settings.setTerms(true);
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.editTextEmail)).setText("ana@example.com");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("Secret123");
        login.findViewById(R.id.buttonLogin).performClick();
        HomeActivity home = launch(awaitStarted(login));
        assertTrue(shown(home) instanceof MenuFragment);
        assertEquals(home.getString(R.string.title_routine_wod), text(home, R.id.txtRoutineWods));
        assertEquals("", text(home, R.id.appbarTitle));
        assertNotNull(home.findViewById(R.id.frameClass));
    }

    @Test
    public void everyTileOpensItsScreenAndBackReturnsToTheMenu() {
        HomeActivity home = home();
        Object[][] tiles = {
                {R.id.frameClass, "frag_class"}, {R.id.frameNutrition, "frag_nutrition"},
                {R.id.frameScore, "frag_pr"}, {R.id.frameTimer, "frag_chrono"},
                {R.id.frameWorkout, "frag_home_wod"}, {R.id.frameOnline, "frag_class"}};
        for (Object[] tile : tiles) {
            home.findViewById((int) tile[0]).performClick();
            assertEquals(tile[1], shown(home).getTag());
            home.onBackPressed();
            assertTrue(shown(home) instanceof MenuFragment);
        }
        assertTrue(Settings.isOnline());

        home.findViewById(R.id.frameNews).performClick();
        assertTrue(shown(home) instanceof NewsFragment);
        RecyclerView news = home.findViewById(R.id.recyclerViewNews);
        await(() -> news.getAdapter() != null);
        home.onBackPressed();
        shown(home);

        home.findViewById(R.id.frameBuy).performClick();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProductDialogCatalogStore));
        home.findViewById(R.id.frameBoxPro).performClick();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProductDialogBoxPro));

        home.findViewById(R.id.frametAccount).performClick();
        Intent account = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
        assertTrue(account.getBooleanExtra("isProfile", false));
    }

    @Test
    public void checkInSendsThePositionOnceADayAndOpensTheWorkout() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.43);
        here.setLongitude(-99.13);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);

        HomeActivity home = home();
        Button checkIn = home.findViewById(R.id.optCheckIn);
        assertTrue(checkIn.isEnabled());
        checkIn.performClick();
        assertFalse(checkIn.isEnabled());
        await(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog);

        JsonObject stored = server.state().member(1).getAsJsonArray("checkins").get(0).getAsJsonObject();
        assertEquals(19.43, stored.get("latitude").getAsDouble(), 1e-6);
        assertEquals(-99.13, stored.get("longitude").getAsDouble(), 1e-6);
        assertFalse(checkIn.isEnabled());

        ShadowDialog.getLatestDialog().findViewById(R.id.btnCheckInAccept).performClick();
        assertEquals("frag_wod", shown(home).getTag());
    }

    @Test
    public void checkInOfAnEarlierDayAllowsTodaysButNotASecond() {
        Settings.setTimeCheckIn(new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000));
        assertTrue(((Button) home().findViewById(R.id.optCheckIn)).isEnabled());
        Settings.setTimeCheckIn(new Date());
        assertFalse(((Button) home().findViewById(R.id.optCheckIn)).isEnabled());
    }

    @Test
    public void bandItemOpensBandPairing() {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.optAddBand);
        assertEquals(AddBandActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void regulationLoadsItsPage() {
        RegulationFragment regulation = launch(RegulationFragment.class);
        WebView page = regulation.findViewById(R.id.webViewRegulation);
        assertEquals(regulation.getString(R.string.url_regulation), shadowOf(page).getLastLoadedUrl());
    }
}
