/*
 * Tests sign-up on RegisterActivity. A complete form must create the member on the server, sign in
 * and open Home. Bad fields or unaccepted terms must create nothing, and a taken email must show
 * the server's message and allow a retry. open() waits for the branch spinner's adapter so that
 * type() and pickBranch() can fill the form as a user would.
 */
package com.taltenex.atom.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.cardform.view.ErrorEditText;
import com.google.gson.JsonObject;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.taltenex.atom.AppTest;
import com.taltenex.atom.home.HomeActivity;
import com.taltenex.atom.util.Settings;
import com.taltenex.atom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AppTest {

    private RegisterActivity open() {
        RegisterActivity register = launch(RegisterActivity.class);
        PowerSpinnerView spinner = register.findViewById(R.id.spinnerViewBranch);
        // Waiting for the adapter ensures pickBranch has rows to click.
        await(() -> spinner.getSpinnerRecyclerView().getAdapter() != null);
        return register;
    }

    private static void type(RegisterActivity register, String name, String email, String password, String phone) {
        ((EditText) register.findViewById(R.id.textViewName)).setText(name);
        ((EditText) register.findViewById(R.id.textViewEmail)).setText(email);
        ((EditText) register.findViewById(R.id.textViewPassword)).setText(password);
        // The phone EditText is found by type inside phoneInputLayout.
        find(register.findViewById(R.id.phoneInputLayout), EditText.class).setText(phone);
    }

    /** Picks a row of the branch spinner the way a tap on it does. */
    private static void pickBranch(RegisterActivity register, int position) {
        RecyclerView list = ((PowerSpinnerView) register.findViewById(R.id.spinnerViewBranch)).getSpinnerRecyclerView();
        // The click goes to the row's containerSpinner view rather than the row itself.
        row(list, position).findViewById(R.id.containerSpinner).performClick();
    }

    @Test
    public void registersANewMemberThenSignsInAndOpensHome() {
        RegisterActivity register = open();
        assertEquals(3, ((PowerSpinnerView) register.findViewById(R.id.spinnerViewBranch))
                .getSpinnerRecyclerView().getAdapter().getItemCount());
        type(register, "Luis Perez", "luis@example.com", "Welcome123", "5598765432");
        // Position 2 shows Norte and is stored as branch_id 2.
        pickBranch(register, 2);
        assertEquals("Norte", ((TextView) register.findViewById(R.id.spinnerViewBranch)).getText().toString());
        ((CheckBox) register.findViewById(R.id.checkboxTerms)).setChecked(true);
        register.findViewById(R.id.buttonRegister).performClick();

        assertEquals(HomeActivity.class.getName(), awaitStarted(register).getComponent().getClassName());
        assertTrue(Settings.getCurrentToken().length() > 0);
        assertEquals("luis@example.com", Settings.userId());
        // The session and user id must be set, and no log line may contain the typed password.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("Welcome123")));
        JsonObject member = server.state().memberByEmail("luis@example.com");
        assertEquals(2, member.get("branch_id").getAsInt());
        // The ten typed digits are stored with a +52 prefix: 5598765432 becomes +525598765432.
        assertEquals("+525598765432", member.get("phone").getAsString());
    }

    @Test
    public void invalidFieldsShowTheirMessages() {
        RegisterActivity register = open();
        // Gives an empty name, an email without a domain and no branch. Only those three messages
        // are checked.
        type(register, "", "luis@", "short", "12");
        register.findViewById(R.id.buttonRegister).performClick();
        assertEquals(register.getString(R.string.error_name_required), error(register, R.id.textViewName));
        assertEquals(register.getString(R.string.error_email_invalid), error(register, R.id.textViewEmail));
        assertEquals(register.getString(R.string.field_invalid),
                ((TextView) register.findViewById(R.id.spinnerViewBranch)).getError().toString());
        assertNull(server.state().memberByEmail("luis@"));
    }

    @Test
    public void termsMustBeAccepted() {
        RegisterActivity register = open();
        type(register, "Luis Perez", "luis@example.com", "Welcome123", "5598765432");
        pickBranch(register, 1);
        register.findViewById(R.id.buttonRegister).performClick();
        assertEquals(register.getString(R.string.access_terms_error), ShadowToast.getTextOfLatestToast());
        assertNull(server.state().memberByEmail("luis@example.com"));
    }

    @Test
    public void takenEmailShowsTheServerMessageAndAllowsAnotherTry() {
        RegisterActivity register = open();
        type(register, "Ana Lopez", "ana@example.com", "Welcome123", "5598765432");
        pickBranch(register, 1);
        ((CheckBox) register.findViewById(R.id.checkboxTerms)).setChecked(true);
        register.findViewById(R.id.buttonRegister).performClick();
        // The server's message is shown as given, and the register button must be enabled again.
        await(() -> "The email has already been taken.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, register.findViewById(R.id.buttonRegister).isEnabled());
    }

    private static String error(RegisterActivity register, int field) {
        // String.valueOf turns a missing error into the text "null". A field without an error then
        // fails the equality check instead of throwing.
        return String.valueOf(((ErrorEditText) register.findViewById(field)).getTextInputLayoutParent().getError());
    }
}
