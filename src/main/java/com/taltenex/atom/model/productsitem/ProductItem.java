package com.taltenex.atom.model.productsitem;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A product the company sells (GET products); price is the text the backend sends. It travels in
 * a parcel as its own JSON.
 */
public class ProductItem implements Parcelable {
    private int id;
    private String name;
    private String image;
    private int stock;
    private String price;

    public static final Creator<ProductItem> CREATOR = new Creator<ProductItem>() {
        @Override
        public ProductItem createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ProductItem.class);
        }

        @Override
        public ProductItem[] newArray(int size) {
            return new ProductItem[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getStock() {
        return stock;
    }

    public String getPrice() {
        return price;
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
