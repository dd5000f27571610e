/*
 * Stand-in for the Stripe Android SDK (see com/stripe/android/PaymentConfiguration.java).
 */
package com.stripe.android.model;

/** The card a CardInputWidget holds, to pay with. */
public class PaymentMethodCreateParams {
    private final String number;
    private final int expMonth;
    private final int expYear;
    private final String cvc;

    public PaymentMethodCreateParams(String number, int expMonth, int expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }
}
