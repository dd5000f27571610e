package com.taltenex.atom.model.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The member's charges: payments/pending/list fills the pending list, payments/history the paid
 * one.
 */
public class ProductResponse {
    @SerializedName("pending_payments")
    private List<PendingPayment> pendingPayments;
    @SerializedName("payments")
    private List<PendingPayment> mAlreadyPayments;

    public List<PendingPayment> getPendingPayments() {
        return pendingPayments;
    }

    public List<PendingPayment> getmAlreadyPayments() {
        return mAlreadyPayments;
    }
}
