package com.taltenex.atom.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * Per-company settings: the locale country for prices, the payment provider and the web site.
 */
public class CompanyConfig {
    @SerializedName("country_code_locale")
    private String countryCodeLocale;
    @SerializedName("payment_provider")
    private String paymentProvider;
    @SerializedName("web_url")
    private String webUrl;

    public String getCountryCodeLocale() {
        return countryCodeLocale;
    }

    public String getPaymentProvider() {
        return paymentProvider;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
