/*
 * Stand-in for the Stripe Android SDK (see com/stripe/android/PaymentConfiguration.java).
 */
package com.stripe.android.model;

public interface StripeIntent {
    enum Status { RequiresPaymentMethod, Succeeded }

    Status getStatus();
}
