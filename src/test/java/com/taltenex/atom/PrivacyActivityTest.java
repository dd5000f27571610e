/*
 * Opens the terms screen with a parcelled terms object and checks both buttons. Accept marks the
 * terms as accepted and starts home, while back starts login and leaves them unaccepted.
 */
package com.taltenex.atom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import com.taltenex.atom.home.HomeActivity;
import com.taltenex.atom.login.LoginActivity;
import com.taltenex.atom.model.PrivacyResponse;
import com.taltenex.atom.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest extends AppTest {

    /**
     * Builds the extra through the class's own CREATOR by writing two strings in the order it
     * reads them (markup, then null), so the activity gets the object as unparcelled data.
     */
    private static Intent withTerms() {
        Parcel parcel = Parcel.obtain();
        parcel.writeString("<p>Terms</p>");
        parcel.writeString(null);
        // Rewinds the parcel so createFromParcel starts at the first written string instead of
        // after the data.
        parcel.setDataPosition(0);
        PrivacyResponse terms = PrivacyResponse.CREATOR.createFromParcel(parcel);
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PrivacyActivity.class)
                .putExtra("data", terms);
    }

    @Test
    public void acceptStoresTheTermsAndOpensHome() {
        PrivacyActivity privacy = launch(withTerms());
        // Asserted before the click, so the later true reading can only come from accept.
        assertFalse(Settings.getTerms());
        privacy.findViewById(R.id.btnAccept).performClick();
        assertTrue(Settings.getTerms());
        assertEquals(HomeActivity.class.getName(), awaitStarted(privacy).getComponent().getClassName());
    }

    @Test
    public void backReturnsToLogin() {
        PrivacyActivity privacy = launch(withTerms());
        privacy.findViewById(R.id.btnBack).performClick();
        assertEquals(LoginActivity.class.getName(), awaitStarted(privacy).getComponent().getClassName());
        assertFalse(Settings.getTerms());
    }
}
