/*
 * Stand-in for the Stripe Android SDK (see com/stripe/android/PaymentConfiguration.java).
 */
package com.stripe.android.model;

/** A confirmed payment intent: its status and, when declined, the error. */
public class PaymentIntent implements StripeIntent {
    private final Status status;
    private final Error lastPaymentError;

    public PaymentIntent(Status status, String errorMessage) {
        this.status = status;
        this.lastPaymentError = errorMessage == null ? null : new Error(errorMessage);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Error getLastPaymentError() {
        return lastPaymentError;
    }

    public static class Error {
        private final String message;

        Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
