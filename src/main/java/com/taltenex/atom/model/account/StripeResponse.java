package com.taltenex.atom.model.account;

/**
 * POST stripe/create: the payment intent opened at Stripe; its id is the client secret.
 */
public class StripeResponse {
    private Session session;

    public Session getSession() {
        return session;
    }

    public static class Session {
        private String id;

        public String getId() {
            return id;
        }
    }
}
