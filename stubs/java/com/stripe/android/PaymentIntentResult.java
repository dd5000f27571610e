/*
 * Stand-in for the Stripe Android SDK (see PaymentConfiguration.java).
 */
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;

/** The payment intent as a confirmation left it. */
public class PaymentIntentResult {
    private final PaymentIntent intent;

    PaymentIntentResult(PaymentIntent intent) {
        this.intent = intent;
    }

    public PaymentIntent getIntent() {
        return intent;
    }
}
