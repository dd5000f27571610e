package com.taltenex.atom.model.account;

/**
 * POST conekta/create-checkout: the checkout opened at Conekta.
 */
public class ConectaResponse {
    private Checkout checkout;

    public Checkout getCheckout() {
        return checkout;
    }

    public static class Checkout {
        private String id;

        public String getId() {
            return id;
        }
    }
}
