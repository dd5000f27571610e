package com.taltenex.atom.model.product;

/**
 * A charge of the member: pending (payments/pending/list) or already paid (payments/history).
 */
public class PendingPayment {
    private int id;

    public int getId() {
        return id;
    }
}
