/*
 * Stand-in for the Stripe Android SDK (see PaymentConfiguration.java). It never reaches Stripe:
 * a confirmation is declined ("Your card was declined.") unless a test sets approvePayments.
 * As the SDK does, confirmPayment starts PaymentRelayActivity for a result, and the activity's
 * onActivityResult hands that result to onPaymentResult.
 */
package com.stripe.android;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.PaymentRelayActivity;

import java.util.HashMap;
import java.util.Map;

public class Stripe {
    /** Only tests set this, to see the paid path; every app path leaves it false (declined). */
    public static boolean approvePayments = false;

    static final int PAYMENT_REQUEST_CODE = 50000;
    private static final Map<String, PaymentIntent> confirmed = new HashMap<>();

    public Stripe(Context context, String publishableKey) {
        if (publishableKey == null || !publishableKey.startsWith("pk_")) {
            throw new IllegalArgumentException("Invalid Publishable Key: " + publishableKey);
        }
    }

    public void confirmPayment(ComponentActivity activity, ConfirmPaymentIntentParams params) {
        String secret = params.getClientSecret();
        confirmed.put(secret, approvePayments
                ? new PaymentIntent(StripeIntent.Status.Succeeded, null)
                : new PaymentIntent(StripeIntent.Status.RequiresPaymentMethod, "Your card was declined."));
        activity.startActivityForResult(new Intent(activity, PaymentRelayActivity.class)
                .putExtra(PaymentRelayActivity.CLIENT_SECRET, secret), PAYMENT_REQUEST_CODE);
    }

    /** False when the result is not a payment confirmation; else the callback gets it. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null) {
            return false;
        }
        PaymentIntent intent = confirmed.remove(data.getStringExtra(PaymentRelayActivity.CLIENT_SECRET));
        if (intent == null) {
            callback.onError(new IllegalStateException("No such payment_intent"));
        } else {
            callback.onSuccess(new PaymentIntentResult(intent));
        }
        return true;
    }
}
