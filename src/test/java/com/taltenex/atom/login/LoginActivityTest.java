/*
 * Signs in through the login screen against the test server and checks each outcome. A good
 * sign-in stores a token that maps to member 1, registers the saved push token as a device and
 * opens the terms with their text. An empty password is refused on its field, and an unknown
 * account shows the server's message. A forgotten password is reset with the mailed code, after
 * which sign-in works with the new one.
 */
package com.taltenex.atom.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.taltenex.atom.AppTest;
import com.taltenex.atom.PrivacyActivity;
import com.taltenex.atom.R;
import com.taltenex.atom.model.PrivacyResponse;
import com.taltenex.atom.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    /**
     * Fills both fields and taps sign in; callers wait for the outcome with await or awaitStarted.
     */
    private LoginActivity signIn(String email, String password) {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.editTextEmail)).setText(email);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        return login;
    }

    @Test
    public void signInStoresTokenAndDeviceThenShowsTheTerms() {
        // The push token is saved before sign-in so it is the one registered as the member's first
        // device.
        Settings.saveFirebaseToken("fcm-1");
        LoginActivity login = signIn("ana@example.com", "Secret123");
        Intent next = awaitStarted(login);
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        PrivacyResponse terms = next.getParcelableExtra("data");
        assertTrue(terms.getTerms().contains("Terms and Conditions"));
        // Maps the stored token back to a member on the server, showing it was issued for member
        // 1.
        assertEquals(server.state().memberForToken(Settings.getCurrentToken()).get("id").getAsInt(), 1);
        assertEquals("fcm-1", server.state().member(1).getAsJsonArray("devices").get(0)
                .getAsJsonObject().get("token").getAsString());
    }

    @Test
    public void emptyFieldIsRefusedOnTheScreen() {
        LoginActivity login = signIn("ana@example.com", "");
        // The refusal stays on the screen: an error on the password field, no token stored and no
        // dialog showing.
        assertNotNull(((EditText) login.findViewById(R.id.editTextPassword)).getError());
        assertNull(Settings.getCurrentToken());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()));
    }

    @Test
    public void unknownAccountShowsTheMessage() {
        signIn("nobody@example.com", "Secret123");
        // The toast text is the server's message for an unknown account, and no token is kept.
        await(() -> "User does not exist.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Settings.getCurrentToken());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.editTextEmail)).setText("ana@example.com");
        login.findViewById(R.id.textViewForgot).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog codeDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The code is read from what the server mailed to member 1. The next dialog is then
        // awaited by identity, since both dialogs are AlertDialogs.
        answer(codeDialog, server.state().lastMailedCode(server.state().member(1)));
        await(() -> ShadowDialog.getLatestDialog() != codeDialog);
        // The second dialog takes the new password; success shows as a toast, and the sign-in
        // below must use the new password.
        answer((AlertDialog) ShadowDialog.getLatestDialog(), "NewSecret456");
        await(() -> login.getString(R.string.msg_success_password).equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity again = signIn("ana@example.com", "NewSecret456");
        assertEquals(PrivacyActivity.class.getName(), awaitStarted(again).getComponent().getClassName());
    }

    private static void answer(AlertDialog dialog, String text) {
        // The dialog's only text field is found by type in its view tree, and the positive button
        // submits it.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
