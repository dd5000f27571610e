package com.taltenex.atom.model.productmembership;

/**
 * A discount on a membership, in percent.
 */
public class Promotion {
    private Integer discount;

    public Integer getDiscount() {
        return discount;
    }
}
