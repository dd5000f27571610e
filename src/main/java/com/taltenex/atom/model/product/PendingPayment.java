package com.taltenex.atom.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A charge of the member: pending (payments/pending/list) or already paid (payments/history).
 * A product charge has a quantity and price; a membership charge has a duration and its classes.
 * It travels in a parcel as its own JSON.
 */
public class PendingPayment implements Parcelable {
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

    public static final Creator<PendingPayment> CREATOR = new Creator<PendingPayment>() {
        @Override
        public PendingPayment createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), PendingPayment.class);
        }

        @Override
        public PendingPayment[] newArray(int size) {
            return new PendingPayment[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }
}
