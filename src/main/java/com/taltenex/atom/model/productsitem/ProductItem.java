package com.taltenex.atom.model.productsitem;

import com.taltenex.atom.model.JsonParcelable;

/**
 * A product the company sells (GET products); price is the text the backend sends. It travels in
 * a parcel as its own JSON.
 */
public class ProductItem extends JsonParcelable {
    private int id;
    private String name;
    private String image;
    private int stock;
    private String price;

    public static final Creator<ProductItem> CREATOR = creator(ProductItem.class);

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
}
