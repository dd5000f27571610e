package com.taltenex.atom.model.product;

import com.google.gson.annotations.SerializedName;
import com.taltenex.atom.model.JsonParcelable;

/**
 * A charge of the member: pending (payments/pending/list) or already paid (payments/history).
 * A product charge has a quantity and price; a membership charge has a duration and its classes.
 * It travels in a parcel as its own JSON.
 */
public class PendingPayment extends JsonParcelable {
    private int id;
    @SerializedName("created_at")
    private String createdAt;
    private String total;
    private String duration;
    private String description;
    private String name;
    private Integer quantity;
    private String price;
    @SerializedName("total_classes")
    private Integer totalClasses;
    @SerializedName("payment_type")
    private String paymentType;

    public static final Creator<PendingPayment> CREATOR = creator(PendingPayment.class);

    public int getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getTotal() {
        return total;
    }

    public String getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public Integer getTotalClasses() {
        return totalClasses;
    }

    public String getPaymentType() {
        return paymentType;
    }
}
