/*
 * Maps the conekta_config and stripe_config objects onto two small holders, each with one id
 * string. A holder is null when its key is missing, so a caller checks getConektaConfig() or
 * getStripeConfig() for null before reading the id.
 */
package com.taltenex.atom.model.productmembership;

import com.google.gson.annotations.SerializedName;

/**
 * The subscription plans a membership has at the payment providers.
 */
public class PublicProps {
    @SerializedName("conekta_config")
    private ConektaPlan conektaConfig;
    @SerializedName("stripe_config")
    private StripePrice stripeConfig;

    public ConektaPlan getConektaConfig() {
        return conektaConfig;
    }

    public StripePrice getStripeConfig() {
        return stripeConfig;
    }

    public static class ConektaPlan {
        @SerializedName("plan_id")
        private String planId;

        public String getPlanId() {
            return planId;
        }
    }

    public static class StripePrice {
        @SerializedName("price_id")
        private String priceId;

        public String getPriceId() {
            return priceId;
        }
    }
}
