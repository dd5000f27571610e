/*
 * Stand-in for the Stripe Android SDK (see com/stripe/android/PaymentConfiguration.java).
 */
package com.stripe.android.model;

/** What confirms a payment intent: the card and the intent's client secret. */
public class ConfirmPaymentIntentParams {
    private final PaymentMethodCreateParams paymentMethodCreateParams;
    private final String clientSecret;

    private ConfirmPaymentIntentParams(PaymentMethodCreateParams params, String clientSecret) {
        this.paymentMethodCreateParams = params;
        this.clientSecret = clientSecret;
    }

    public static ConfirmPaymentIntentParams createWithPaymentMethodCreateParams(
            PaymentMethodCreateParams params, String clientSecret) {
        if (clientSecret == null || !clientSecret.matches("pi_\\w+_secret_\\w+")) {
            throw new IllegalArgumentException("Invalid client secret: " + clientSecret);
        }
        return new ConfirmPaymentIntentParams(params, clientSecret);
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
