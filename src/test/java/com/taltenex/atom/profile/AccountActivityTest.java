/*
 * Drives the member account screen under Robolectric against the server state that AppTest
 * provides, and checks both the views and server.state(). It covers the header, body data,
 * password change, the check-in credential, purchases, pending charges with their checkouts,
 * memberships, studio switching and an expired session. Most tests go through open(), which signs
 * in member 1 once per test instance, launches AccountActivity with a boolean entry-point extra
 * and waits until the name shows. Card payments follow the static Conekta.approveCards flag: a
 * test may turn it on, and the @After method turns it off again.
 */
package com.taltenex.atom.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taltenex.atom.AppTest;
import com.taltenex.atom.R;
import com.taltenex.atom.dialog.ChangeSchemaDialog;
import com.taltenex.atom.login.LoginActivity;
import com.taltenex.atom.modulepayment.ErrorPaymentDialog;
import com.taltenex.atom.modulepayment.PaymentActivity;
import com.taltenex.atom.modulepayment.PaymentActivityMembership;
import com.taltenex.atom.modulepayment.SuccesPaymentDialog;
import com.taltenex.atom.product.ProductActivity;
import com.taltenex.atom.productsdialog.WebPayDialog;
import com.taltenex.atom.util.Settings;

import io.conekta.conektasdk.Conekta;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest extends AppTest {
    /**
     * Null at the start of each test, because JUnit builds a new instance per test method. open()
     * issues a token only while this is null, so a test that signs in another way can store its
     * own session here first. The web checkout test reads it back for the expected URL.
     */
    private String token;

    @After
    public void declineAgain() {
        // approveCards is static, so a test that approves cards would otherwise leave approval on
        // for later tests. The declined-payment test depends on it being off.
        Conekta.approveCards = false;
    }

    /** The account screen as the menu (isProfile) or the check-in (toQR) starts it, loaded. */
    private AccountActivity open(String extra) {
        // Only the first call issues a token, so a second open() in the same test, as in the
        // reload check, reuses that session.
        if (token == null) {
            token = server.state().issueToken(server.state().member(1));
            Settings.setCurrentToken(token);
        }
        AccountActivity account = launch(new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
                .putExtra(extra, true));
        // A non-empty name marks the profile as loaded, so later lookups see filled views.
        await(() -> !text(account, R.id.nameTextView).isEmpty());
        return account;
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // The adapter must hold more than position items; for example, position 0 needs at least
        // one row.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        return row(list, position);
    }

    private static void payByCard(Activity checkout) {
        typeCard(checkout);
        // Whether the typed card is approved depends on Conekta.approveCards.
        checkout.findViewById(R.id.buttonRequestPayment).performClick();
    }

    private static EditText field(Activity activity, int id) {
        // The view may not be in the hierarchy yet when called, so the lookup waits until it is
        // found.
        await(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    @Test
    public void headerShowsTheMemberMembershipStateAndStudio() {
        AccountActivity account = open("isProfile");
        assertEquals("Ana Lopez", text(account, R.id.nameTextView));
        assertEquals("Monthly unlimited", text(account, R.id.textViewMembership));
        assertEquals("Active", text(account, R.id.buttonExpire));
        assertEquals("Zen Studio", text(account, R.id.textViewBranch));
    }

    @Test
    public void bodyDataAndBirthDateAreSavedAndShownOnTheNextLoad() {
        AccountActivity account = open("isProfile");
        EditText height = field(account, R.id.heightTextView);
        assertEquals("1990-05-01", field(account, R.id.birthDateEditText).getText().toString());
        assertEquals("5512345678", field(account, R.id.phoneEditText).getText().toString());
        assertEquals("ana@example.com", field(account, R.id.emailEditText).getText().toString());
        assertEquals("60", field(account, R.id.weightTextView).getText().toString());
        height.setText("170");
        // Pressing Done on the keyboard is what the test expects to save the value. The wait reads
        // member 1 on the server rather than the view, so it proves the value was sent.
        height.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> "170".equals(server.state().member(1).get("height").getAsString()));

        account.findViewById(R.id.birthDateEditText).performClick();
        DatePickerDialog picker = dialog(DatePickerDialog.class);
        // The picker opens on 1990, the year of the stored birth date checked above.
        assertEquals(1990, picker.getDatePicker().getYear());
        // Months are zero-based in updateDate, so month 0, day 15 is January 15, stored as
        // 2000-01-15.
        picker.updateDate(2000, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "2000-01-15".equals(server.state().member(1).get("birth_date").getAsString()));

        // A fresh screen instance must show the values the server now holds.
        AccountActivity again = open("isProfile");
        assertEquals("2000-01-15", field(again, R.id.birthDateEditText).getText().toString());
        assertEquals("170", field(again, R.id.heightTextView).getText().toString());
    }

    /**
     * Doesn't wait for anything, so callers await the toast or the server state that follows.
     */
    private void changePassword(AccountActivity account, String current, String fresh, String repeat) {
        field(account, R.id.current).setText(current);
        field(account, R.id.ednew).setText(fresh);
        field(account, R.id.verify).setText(repeat);
        account.findViewById(R.id.saveButton).performClick();
    }

    @Test
    public void passwordIsChangedThroughTheSignInService() {
        Settings.setTerms(true);
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.editTextEmail)).setText("ana@example.com");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("Secret123");
        login.findViewById(R.id.buttonLogin).performClick();
        awaitStarted(login);
        // Storing the login's token first makes open() keep this session instead of issuing its
        // own.
        token = Settings.getCurrentToken();
        AccountActivity account = open("isProfile");

        changePassword(account, "Wrong1234", "NewSecret456", "NewSecret456");
        await(() -> account.getString(R.string.error_current_password).equals(ShadowToast.getTextOfLatestToast()));
        // The repeat has spaces around it, yet the change must succeed and the server must store
        // the unpadded value.
        changePassword(account, "Secret123", "NewSecret456", " NewSecret456 ");
        ((RadioButton) account.findViewById(R.id.rbCredential)).setChecked(true);
        // The credential tab is selected and its fragment transaction is run before the success
        // toast is awaited. The message must therefore still arrive after the tab changes.
        account.getSupportFragmentManager().executePendingTransactions();
        await(() -> account.getString(R.string.msg_success_password).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("NewSecret456", server.state().member(1).get("password").getAsString());
    }

    @Test
    public void passwordRepeatMissingOrDifferentSendsNothing() {
        AccountActivity account = open("isProfile");
        changePassword(account, "Secret123", "NewSecret456", "");
        changePassword(account, "Secret123", "NewSecret456", "NewSecret457");
        await(() -> true);
        // Two refused attempts give a single toast, the mismatch message. The stored password
        // stays Secret123, so neither attempt reached the server.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(account.getString(R.string.error_password_match), ShadowToast.getTextOfLatestToast());
        assertEquals("Secret123", server.state().member(1).get("password").getAsString());
    }

    @Test
    public void checkInOpensTheCredentialWithTheMemberQr() {
        AccountActivity account = open("toQR");
        // With toQR the screen opens on the credential tab rather than the profile form.
        assertTrue(((RadioButton) account.findViewById(R.id.rbCredential)).isChecked());
        await(() -> account.findViewById(R.id.idTextView) != null);
        // The shown id is member 1's, the member that open() signs in.
        assertEquals("1", text(account, R.id.idTextView));
        assertNotNull(((ImageView) account.findViewById(R.id.qrImageView)).getDrawable());
    }

    @Test
    public void purchaseOpensItsDetail() {
        AccountActivity account = open("isProfile");
        // rbComp switches the payments list to purchases; a paid purchase hides its pay button.
        account.findViewById(R.id.rbComp).performClick();
        View purchase = row(account, R.id.recyclerViewPayments, 0);
        assertEquals("10 class pack", text(purchase, R.id.textViewTitle));
        assertEquals("$500.00", text(purchase, R.id.textViewDetails));
        assertEquals("01/02/2026", text(purchase, R.id.textViewDate));
        assertEquals(View.GONE, purchase.findViewById(R.id.buttonPay).getVisibility());
        purchase.performClick();
        // The row starts ProductActivity as a plain start, not for a result. The captured intent
        // is then launched by hand to check the detail screen.
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());

        ProductActivity detail = launch(next);
        assertEquals("01/02/2026", text(detail, R.id.textViewDate));
        assertEquals("$500.00", text(detail, R.id.textViewTotal));
        assertEquals("10 class pack", text(detail, R.id.textViewName));
        assertEquals("Access to 10 classes", text(detail, R.id.txtDetail));
        assertEquals("Expires in 30 days", text(detail, R.id.txtExpire));
    }

    /** The checkout a pending charge's pay button opens, and its request. */
    private Intent payPending(AccountActivity account) {
        // rbAdeudos switches the same list to pending charges.
        account.findViewById(R.id.rbAdeudos).performClick();
        View charge = row(account, R.id.recyclerViewPayments, 0);
        assertEquals("Protein shake", text(charge, R.id.textViewTitle));
        charge.findViewById(R.id.buttonPay).performClick();
        // The checkout is started for a result and flagged with isPay. The intent is returned so
        // the caller can launch it and later hand the result back.
        Intent next = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isPay", false));
        return next;
    }

    @Test
    public void paidPendingChargeMovesToTheHistory() {
        Conekta.approveCards = true;
        AccountActivity account = open("isProfile");
        Intent request = payPending(account);
        PaymentActivity checkout = launch(request);
        assertEquals("Pay your debt", text(checkout, R.id.textViewTitle));
        assertEquals("$91.00", text(checkout, R.id.formTotal));
        payByCard(checkout);
        SuccesPaymentDialog success = dialog(SuccesPaymentDialog.class);
        assertEquals("$91.00", text(success, R.id.txtTotal));
        success.findViewById(R.id.btnAccept).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).getResultCode());

        // The checkout was launched on its own, so its result is handed to the account screen by
        // hand with the same request intent. After that, the pending list must empty.
        shadowOf(account).receiveResult(request, Activity.RESULT_OK, new Intent());
        RecyclerView list = account.findViewById(R.id.recyclerViewPayments);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 0);
        account.findViewById(R.id.rbComp).performClick();
        // The paid shake now shows in purchases at position 1, below the row that
        // purchaseOpensItsDetail finds at 0.
        assertEquals("Protein shake", text(row(account, R.id.recyclerViewPayments, 1), R.id.textViewTitle));
    }

    @Test
    public void declinedPendingChargeStaysAndItsWebCheckoutOpens() {
        // approveCards is left off here, so the card is declined.
        PaymentActivity checkout = launch(payPending(open("isProfile")));
        payByCard(checkout);
        assertEquals("Your card was declined.", text(dialog(ErrorPaymentDialog.class), R.id.txtError));
        // The submit button is enabled again for another try, and the charge is still pending on
        // the server.
        assertTrue(checkout.findViewById(R.id.buttonRequestPayment).isEnabled());
        assertEquals(1, server.state().list("pending_payments").size());

        checkout.findViewById(R.id.buttonPayment).performClick();
        String url = shadowOf(find(dialog(WebPayDialog.class).getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // The WebPayDialog URL carries the branch and the session token held in the token field.
        assertEquals("http://localhost/web/conekta/external/package/1?branch_id=1&token_auth=" + token, url);
    }

    @Test
    public void ownedMembershipIsListedAndPaidByCard() {
        Conekta.approveCards = true;
        AccountActivity account = open("isProfile");
        View membership = row(account, R.id.recyclerViewMemberships, 0);
        assertEquals("10 class pack", text(membership, R.id.textViewTitle));
        assertEquals("10 classes, available: 4\n2 of Yoga ", text(membership, R.id.textViewDetails));
        assertEquals("Valid until 2026-04-30", text(membership, R.id.textViewDate));
        membership.performClick();
        PaymentActivityMembership checkout = launch(shadowOf(account).getNextStartedActivityForResult().intent);
        // The checkout shows the price without decimals, while the success dialog and the stored
        // payment use two.
        assertEquals("$250", text(checkout, R.id.textViewTotal));
        checkout.findViewById(R.id.buttonPayment).performClick();
        // buttonPayment reveals the card form before the card is paid.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.ConstraintLayoutCardForm).getVisibility());
        payByCard(checkout);
        assertEquals("$250.00", text(dialog(SuccesPaymentDialog.class), R.id.txtTotal));
        assertEquals("250.00", server.state().find("payments", "id", "2").get("total").getAsString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void perClassMembershipShowsItsDetailsInARowReusedFromAnotherType() {
        // The first membership is deep-copied so that changing the copy's schedule type leaves the
        // original per-class entry untouched. The copy is added before the screen loads.
        JsonObject unlimited = server.state().member(1).getAsJsonArray("memberships").get(0).getAsJsonObject().deepCopy();
        unlimited.getAsJsonObject("membership").addProperty("schedule_type_cd", "unlimited");
        server.state().member(1).getAsJsonArray("memberships").add(unlimited);
        AccountActivity account = open("isProfile");
        RecyclerView list = account.findViewById(R.id.recyclerViewMemberships);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // One holder of view type 0 is bound first to the unlimited copy and then to the per-class
        // entry, as a reused row would be. The visibilities checked must come from the second
        // bind, not linger from the first.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.textViewDetails).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.textViewSubDetails).getVisibility());
    }

    @Test
    public void studioChangeSwitchesTheMembersCompany() {
        AccountActivity account = open("isProfile");
        account.findViewById(R.id.constraintLayout2).performClick();
        ChangeSchemaDialog studios = dialog(ChangeSchemaDialog.class);
        RecyclerView list = studios.findViewById(R.id.recyclerViewSchema);
        assertEquals(2, list.getAdapter().getItemCount());
        View zen = row(list, 0);
        assertEquals("Zen Studio", text(zen, R.id.textViewSchema));
        assertEquals(account.getColor(R.color.yellow_main), ((ColorDrawable) zen.getBackground()).getColor());
        // Picking the second studio must close the chooser, store fitlab as the schema and refresh
        // the header for that studio, where the member is inactive.
        row(list, 1).performClick();
        assertFalse(studios.isShowing());
        assertEquals("fitlab", Settings.getSchema());
        await(() -> "Fit Lab".equals(text(account, R.id.textViewBranch)));
        assertEquals("Inactive", text(account, R.id.buttonExpire));
    }

    @Test
    public void invalidSessionDropsTheTokenAndOpensLogin() {
        Settings.setCurrentToken("expired");
        // launch is called directly because open() would see the null token field and install a
        // valid token over the bad one.
        AccountActivity account = launch(new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
                .putExtra("isProfile", true));
        // The screen must start login, clear the stored token and finish itself.
        assertEquals(LoginActivity.class.getName(), awaitStarted(account).getComponent().getClassName());
        assertEquals(null, Settings.getCurrentToken());
        assertTrue(account.isFinishing());
    }
}
