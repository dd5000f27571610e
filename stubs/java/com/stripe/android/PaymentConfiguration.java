/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), a billing service that cannot
 * be had here: only the members the app calls. See Stripe.java for how it answers.
 */
package com.stripe.android;

import android.content.Context;

/** The app's Stripe publishable key, set once by init. */
public class PaymentConfiguration {
    private static PaymentConfiguration instance;
    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static void init(Context context, String publishableKey) {
        instance = new PaymentConfiguration(publishableKey);
    }

    public static PaymentConfiguration getInstance(Context context) {
        if (instance == null) {
            throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
        }
        return instance;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
