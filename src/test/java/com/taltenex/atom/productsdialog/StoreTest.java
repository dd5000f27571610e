/*
 * Robolectric tests of the store: the catalog dialog with its memberships and products tabs, the
 * Box Pro dialog, and the two checkout activities with their web, card and Stripe payment paths.
 * Before each test member 1 signs in and HomeActivity is launched. After each test
 * Conekta.approveCards is reset to false, so cards are declined unless a test opts in. checkout
 * opens the store, waits for the chosen list, clicks a row and launches the activity that
 * HomeActivity then started. Several tests read the server state after paying, such as
 * membership_id on the member or a product's stock.
 */
package com.taltenex.atom.productsdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.cardform.view.CardForm;
import com.google.gson.JsonArray;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.stripe.android.view.PaymentRelayActivity;
import com.taltenex.atom.AppTest;
import com.taltenex.atom.R;
import com.taltenex.atom.home.HomeActivity;
import com.taltenex.atom.model.account.Account;
import com.taltenex.atom.model.productmembership.Memberships;
import com.taltenex.atom.model.productsitem.ProductItem;
import com.taltenex.atom.modulepayment.ErrorPaymentDialog;
import com.taltenex.atom.modulepayment.SuccesPaymentDialog;
import com.taltenex.atom.productsdialog.paymentstore.PaymentActivityStore;
import com.taltenex.atom.productsdialog.paymentstore.PaymentItemActivity;
import com.taltenex.atom.productsdialog.paymentstore.ProductDetailDialog;
import com.taltenex.atom.productsdialog.paymentstore.ProductDialogBoxPro;
import com.taltenex.atom.productsdialog.paymentstore.ProductDialogCatalogStore;
import com.taltenex.atom.util.Settings;

import io.conekta.conektasdk.Conekta;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends AppTest {
    /**
     * Shared by every test; token is kept to build the expected web checkout addresses.
     */
    private HomeActivity home;
    private String token;

    @Before
    public void signIn() {
        token = server.state().issueToken(server.state().member(1));
        Settings.setCurrentToken(token);
        home = launch(HomeActivity.class);
    }

    @After
    public void declineAgain() {
        // approveCards is static and outlives a test, so it is reset whatever the test set.
        Conekta.approveCards = false;
    }

    private static RecyclerView loaded(Dialog dialog, int listId) {
        RecyclerView list = dialog.findViewById(listId);
        // The adapter is set only once the catalog has loaded; rows read before that would not
        // exist yet.
        await(() -> list.getAdapter() != null);
        return list;
    }

    /** The checkout the store opens for the row of a list (memberships or products). */
    private <T extends Activity> T checkout(int listId, int position) {
        home.toDialogStore();
        // The row click makes HomeActivity start a checkout, whose intent is then launched for
        // real and cast to the type the caller expects; a mismatch fails with ClassCastException
        // at the caller.
        row(loaded(dialog(ProductDialogCatalogStore.class), listId), position).performClick();
        return launch(shadowOf(home).getNextStartedActivity());
    }

    private static String webPayUrl() {
        // Finds the WebView inside the shown WebPayDialog and returns the last URL it was told to
        // load.
        WebView page = find(dialog(WebPayDialog.class).getWindow().getDecorView(), WebView.class);
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void storeListsTheCompanyMembershipsAndProductsAndCloses() {
        home.toDialogStore();
        ProductDialogCatalogStore store = dialog(ProductDialogCatalogStore.class);
        RecyclerView memberships = loaded(store, R.id.recyclerViewProduct);
        RecyclerView products = loaded(store, R.id.recyclerViewProductItem);
        assertEquals(View.VISIBLE, memberships.getVisibility());
        assertEquals(View.GONE, products.getVisibility());
        // Two memberships; the second carries the options and the discount checked below.
        assertEquals(2, memberships.getAdapter().getItemCount());
        View pack = row(memberships, 1);
        assertEquals("10 class pack", text(pack, R.id.textViewTitle));
        assertEquals("MX$500.00", text(pack, R.id.textViewPrice));
        assertEquals("Access to 10 classes", text(pack, R.id.textViewExpires));
        assertEquals("Expires in 30 days", text(pack, R.id.textViewAccess));
        assertEquals("20% off", text(pack, R.id.textViewPlus));
        // A membership without a discount shows Buy in the field where the other shows its
        // discount.
        assertEquals("Buy", text(row(memberships, 0), R.id.textViewPlus));

        // The products radio button swaps the visibility of the two lists; both lists stay bound.
        store.findViewById(R.id.radioButtonProducts).performClick();
        assertEquals(View.GONE, memberships.getVisibility());
        assertEquals(View.VISIBLE, products.getVisibility());
        View shake = row(products, 0);
        assertEquals("Protein shake", text(shake, R.id.textViewTitle));
        assertEquals("MX$45.50", text(shake, R.id.textViewPrice));

        store.findViewById(R.id.imageViewClose).performClick();
        assertFalse(store.isShowing());
    }

    @Test
    public void membershipWithoutOptionsHidesItsExpiry() {
        // Gives membership 1 an empty membership_options array before the store loads, so the
        // first row has no option to show and its expiry view must be GONE.
        server.state().find("memberships", "id", "1").add("membership_options", new JsonArray());
        home.toDialogStore();
        View monthly = row(loaded(dialog(ProductDialogCatalogStore.class), R.id.recyclerViewProduct), 0);
        assertEquals(View.GONE, monthly.findViewById(R.id.textViewAccess).getVisibility());
    }

    @Test
    public void choosingAMembershipOrAProductOpensItsCheckout() {
        home.toDialogStore();
        ProductDialogCatalogStore store = dialog(ProductDialogCatalogStore.class);
        // The second membership starts PaymentActivityStore with the membership, the account and
        // isRenew; the default of true makes the check fail if isRenew was not passed as false.
        row(loaded(store, R.id.recyclerViewProduct), 1).performClick();
        Intent membership = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentActivityStore.class.getName(), membership.getComponent().getClassName());
        assertEquals(2, ((Memberships) membership.getParcelableExtra("data")).getId().intValue());
        assertEquals("zen", ((Account) membership.getParcelableExtra("account")).getCompany().getPermalink());
        assertFalse(membership.getBooleanExtra("isRenew", true));
        // The store closes itself once a checkout is started.
        assertFalse(store.isShowing());

        // Reopened because the click above dismissed it.
        home.toDialogStore();
        row(loaded(dialog(ProductDialogCatalogStore.class), R.id.recyclerViewProductItem), 0).performClick();
        Intent product = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentItemActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("Protein shake", ((ProductItem) product.getParcelableExtra("data")).getName());
        assertEquals(1, ((Account) product.getParcelableExtra("account")).getId());
    }

    @Test
    public void boxProListsOnlyTheProductsAndOneOpensItsCheckout() {
        // Box Pro reuses the product list but hides the tab group and the membership list.
        home.toDialogBoxPro();
        ProductDialogBoxPro box = dialog(ProductDialogBoxPro.class);
        RecyclerView products = loaded(box, R.id.recyclerViewProductItem);
        assertEquals("Box Pro", text(box.getWindow().getDecorView(), R.id.textViewTitle));
        assertEquals(View.GONE, box.findViewById(R.id.radioGroupOption).getVisibility());
        assertEquals(View.GONE, box.findViewById(R.id.recyclerViewProduct).getVisibility());
        assertEquals(View.VISIBLE, products.getVisibility());
        row(products, 0).performClick();
        Intent product = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentItemActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(1, ((ProductItem) product.getParcelableExtra("data")).getId());
    }

    @Test
    public void membershipCheckoutShowsTheDiscountAndOpensTheWebCheckouts() {
        // The second membership: MX$500.00 with 20% off.
        PaymentActivityStore checkout = checkout(R.id.recyclerViewProduct, 1);
        assertEquals("Zen Studio", text(checkout, R.id.textViewStudio));
        assertEquals("10 class pack", text(checkout, R.id.textViewName));
        assertEquals("MX$500.00 - 20% discount", text(checkout, R.id.textDiscount));
        // 500 less 20% is 500 × 0.8 = 400.
        assertEquals("MX$400.00", text(checkout, R.id.textViewTotal));
        assertEquals("Access to 10 classes", text(checkout, R.id.textViewAccess));
        assertEquals("Expires in 30 days", text(checkout, R.id.textViewExpires));
        // The description is loaded with loadDataWithBaseURL, so its HTML is searched for a known
        // phrase.
        assertTrue(shadowOf((WebView) checkout.findViewById(R.id.webViewBody)).getLastLoadDataWithBaseURL()
                .data.contains("Ten classes"));

        WebView embedded = checkout.findViewById(R.id.webViewPay);
        // The embedded pay page appears only after the server holds a payment session, whose key
        // is then expected inside the page HTML.
        await(() -> shadowOf(embedded).getLastLoadDataWithBaseURL() != null);
        String checkoutId = server.state().objects("payment_sessions").get(0).get("key").getAsString();
        assertTrue(shadowOf(embedded).getLastLoadDataWithBaseURL().data.contains(checkoutId));

        checkout.findViewById(R.id.buttonPayment).performClick();
        // buttonPayment opens the external package checkout for membership 2 with branch 1 and the
        // member's token.
        assertEquals("http://localhost/web/conekta/external/package/2?branch_id=1&token_auth=" + token, webPayUrl());
        // Dismissed so the next webPayUrl reads the dialog the subscription button opens.
        dialog(WebPayDialog.class).dismiss();
        checkout.findViewById(R.id.buttonSubscription).performClick();
        assertEquals("http://localhost/web/conekta/subs/2", webPayUrl());
    }

    @Test
    public void invalidCardShowsItsErrorsAndADeclinedOneTheErrorDialog() {
        PaymentActivityStore checkout = checkout(R.id.recyclerViewProduct, 1);
        Button pay = checkout.findViewById(R.id.buttonRequestPayment);
        // An empty card marks the card field in error and leaves the pay button enabled for
        // another try.
        pay.performClick();
        assertTrue(((CardForm) checkout.findViewById(R.id.card_form)).getCardEditText().isError());
        assertTrue(pay.isEnabled());

        typeCard(checkout);
        pay.performClick();
        ErrorPaymentDialog error = dialog(ErrorPaymentDialog.class);
        // With approveCards false the charge is declined, the button is enabled again and member 1
        // still has no membership.
        assertEquals("Your card was declined.", text(error.getWindow().getDecorView(), R.id.txtError));
        assertTrue(pay.isEnabled());
        assertTrue(server.state().member(1).get("membership_id").isJsonNull());
    }

    @Test
    public void paidCardMakesTheMembershipTheMembersAndReturnsOk() {
        Conekta.approveCards = true;
        PaymentActivityStore checkout = checkout(R.id.recyclerViewProduct, 1);
        typeCard(checkout);
        checkout.findViewById(R.id.buttonRequestPayment).performClick();
        SuccesPaymentDialog success = dialog(SuccesPaymentDialog.class);
        // The success dialog masks the card to its last four digits and shows the total as $400
        // without the MX prefix.
        assertEquals("**** **** **** 4242", text(success.getWindow().getDecorView(), R.id.txtCard));
        assertEquals("$400", text(success.getWindow().getDecorView(), R.id.txtTotal));
        success.findViewById(R.id.btnAccept).performClick();
        // Accepting finishes the checkout with RESULT_OK, and the server now records membership 2
        // on member 1.
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).getResultCode());
        assertTrue(checkout.isFinishing());
        assertEquals("2", server.state().member(1).get("membership_id").getAsString());
    }

    @Test
    public void stripeCompanyConfirmsWithTheClientSecretOfTheBackend() {
        // The provider is switched to stripe before the checkout opens, so the checkout uses the
        // Stripe card widget.
        server.state().company("zen").getAsJsonObject("config").addProperty("payment_provider", "stripe");
        PaymentActivityStore checkout = checkout(R.id.recyclerViewProduct, 0);
        // The widget's first three children are filled in directly as number, expiry and CVC.
        ViewGroup card = checkout.findViewById(R.id.cardInputWidget);
        ((EditText) card.getChildAt(0)).setText("4242424242424242");
        ((EditText) card.getChildAt(1)).setText("12/30");
        ((EditText) card.getChildAt(2)).setText("123");
        // Until stripe/create has answered there is no client secret to confirm with.
        ShadowActivity.IntentForResult[] relay = new ShadowActivity.IntentForResult[1];
        // The click is repeated inside the wait: until the client secret arrives a click starts
        // nothing. Once a PaymentRelayActivity intent is started it is kept in relay[0], a
        // one-slot array the lambda can write to.
        await(() -> {
            checkout.findViewById(R.id.buttonRequestPayment).performClick();
            ShadowActivity.IntentForResult next = shadowOf(checkout).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().equals(PaymentRelayActivity.class.getName())) {
                relay[0] = next;
            }
            return relay[0] != null;
        });
        // The relay must carry the key of the session the server created as its client secret.
        assertEquals(server.state().objects("payment_sessions").get(0).get("key").getAsString(),
                relay[0].intent.getStringExtra(PaymentRelayActivity.CLIENT_SECRET));
        // The button stays disabled while the confirmation is pending.
        assertFalse(checkout.findViewById(R.id.buttonRequestPayment).isEnabled());

        // The relay activity is run for real and its result handed back to the checkout as an
        // activity result.
        Activity relayed = Robolectric.buildActivity(PaymentRelayActivity.class, relay[0].intent).setup().get();
        shadowOf(checkout).receiveResult(relay[0].intent, shadowOf(relayed).getResultCode(), shadowOf(relayed).getResultIntent());
        ErrorPaymentDialog error = dialog(ErrorPaymentDialog.class);
        // The decline comes back with a Payment failed prefix, and the button is enabled again.
        assertEquals("Payment failed Your card was declined.", text(error.getWindow().getDecorView(), R.id.txtError));
        assertTrue(checkout.findViewById(R.id.buttonRequestPayment).isEnabled());
    }

    @Test
    public void productCheckoutShowsTheProductItsWebCheckoutAndImage() {
        // Must run before the checkout opens, because its product image is loaded through Picasso.
        offlineImages();
        PaymentItemActivity checkout = checkout(R.id.recyclerViewProductItem, 0);
        assertEquals("Protein shake", text(checkout, R.id.textViewName));
        assertEquals("MX$45.50", text(checkout, R.id.textViewTotal));
        // A product in stock hides the stock note.
        assertEquals(View.GONE, checkout.findViewById(R.id.textViewStock).getVisibility());

        checkout.findViewById(R.id.buttonPayment).performClick();
        assertEquals("http://localhost/web/conekta/external/product/1?branch_id=1&token_auth=" + token, webPayUrl());
        dialog(WebPayDialog.class).dismiss();

        // Tapping the image opens a preview dialog that closes from its own close button.
        checkout.findViewById(R.id.imageViewItem).performClick();
        ProductDetailDialog preview = dialog(ProductDetailDialog.class);
        preview.findViewById(R.id.imageViewClose).performClick();
        assertFalse(preview.isShowing());
    }

    @Test
    public void paidProductLowersItsStock() {
        offlineImages();
        Conekta.approveCards = true;
        PaymentItemActivity checkout = checkout(R.id.recyclerViewProductItem, 0);
        typeCard(checkout);
        checkout.findViewById(R.id.buttonRequestPayment).performClick();
        SuccesPaymentDialog success = dialog(SuccesPaymentDialog.class);
        assertEquals("$45.50", text(success.getWindow().getDecorView(), R.id.txtTotal));
        // The stored stock reads 2 once the paid sale has gone through.
        assertEquals(2, server.state().find("products", "id", "1").get("stock").getAsInt());
    }

    @Test
    public void productSoldOutMeanwhileShowsTheErrorAndKeepsTheStock() {
        offlineImages();
        Conekta.approveCards = true;
        PaymentItemActivity checkout = checkout(R.id.recyclerViewProductItem, 0);
        // Stock is dropped to 0 only after the checkout has shown the product, so the app still
        // offers payment and the server has to refuse it.
        server.state().find("products", "id", "1").addProperty("stock", 0);
        typeCard(checkout);
        checkout.findViewById(R.id.buttonRequestPayment).performClick();
        ErrorPaymentDialog error = dialog(ErrorPaymentDialog.class);
        assertEquals("The product is out of stock.", text(error.getWindow().getDecorView(), R.id.txtError));
        // The refused sale leaves the stock at 0.
        assertEquals(0, server.state().find("products", "id", "1").get("stock").getAsInt());
    }

    @Test
    public void productWithoutStockHidesThePayButtons() {
        // The second product has no stock, so both pay buttons are GONE and the stock note reads
        // Out of stock.
        PaymentItemActivity checkout = checkout(R.id.recyclerViewProductItem, 1);
        assertEquals(View.GONE, checkout.findViewById(R.id.buttonPayment).getVisibility());
        assertEquals(View.GONE, checkout.findViewById(R.id.buttonRequestPayment).getVisibility());
        assertEquals("Out of stock", text(checkout, R.id.textViewStock));
    }

    /** Product images come from hosts the code names; here Picasso's downloads fail at once. */
    private static void offlineImages() {
        // Picasso accepts a singleton only once per process and throws IllegalStateException on
        // later calls, so a repeat is caught and the earlier, identical downloader stays in place.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .downloader(new Downloader() {
                        @Override
                        public okhttp3.Response load(okhttp3.Request request) throws IOException {
                            // Fails each request at once with its URL, so no image load waits on
                            // the network.
                            throw new IOException("offline: " + request.url());
                        }

                        @Override
                        public void shutdown() {
                        }
                    }).build());
        } catch (IllegalStateException alreadySet) {
            // Set by an earlier test of this run.
        }
    }
}
