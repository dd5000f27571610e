/*
 * Gson fills these read-only fields, mapping the JSON key stripe_public_key onto stripePublicKey;
 * config holds the company's own settings.
 */
package com.taltenex.atom.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * The company the member currently belongs to.
 */
public class Company {
    private String permalink;
    @SerializedName("stripe_public_key")
    private String stripePublicKey;
    private CompanyConfig config;

    public String getPermalink() {
        return permalink;
    }

    public String getStripePublicKey() {
        return stripePublicKey;
    }

    public CompanyConfig getConfig() {
        return config;
    }
}
