package com.taltenex.atom.model.product;

import com.google.gson.annotations.SerializedName;

/**
 * The body that opens a payment at the provider (POST stripe/create, webpay/create,
 * conekta/create-checkout): what is paid ("membership", "debt" or "product") and which one.
 */
public class WebPay {
    @SerializedName("payment_source")
    private String paymentSource;
    @SerializedName("resource_id")
    private int resourceId;
    @SerializedName("payment_type")
    private String paymentType;
    @SerializedName("payment_id")
    private Integer paymentId;

    public String getPaymentSource() {
        return paymentSource;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public Integer getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Integer paymentId) {
        this.paymentId = paymentId;
    }
}
