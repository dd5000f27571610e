/*
 * Holds one membership for sale as Gson parses it, with its discount, purchase options and
 * provider plan ids as nested objects. Every field is read through a getter; creditCardPrice alone
 * also has a setter, and CREATOR rebuilds the object from a parcel.
 */
package com.taltenex.atom.model.productmembership;

import com.google.gson.annotations.SerializedName;
import com.taltenex.atom.model.JsonParcelable;

import java.util.List;

/**
 * A membership the company sells (GET memberships). It travels in a parcel as its own JSON.
 */
public class Memberships extends JsonParcelable {
    /**
     * This is an Integer, so it is null when the key is missing, while the int and double fields
     * fall back to 0.
     */
    private Integer id;
    private String description;
    /**
     * Null when the JSON has no promotion; the same holds for membershipOptions and publicProps.
     */
    private Promotion promotion;
    @SerializedName("credit_card_price")
    private double creditCardPrice;
    @SerializedName("schedule_type_cd")
    private String scheduleTypeCd;
    @SerializedName("total_fitness_classes")
    private int totalFitnessClasses;
    @SerializedName("membership_options")
    private List<Option> membershipOptions;
    private String category;
    @SerializedName("public_props")
    private PublicProps publicProps;
    @SerializedName("type_of_sale")
    private String typeOfSale;
    private String body;

    public static final Creator<Memberships> CREATOR = creator(Memberships.class);

    public Integer getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public double getCreditCardPrice() {
        return creditCardPrice;
    }

    /**
     * This is the only setter. Because the object travels as its JSON, a value set here goes with
     * it into a parcel.
     */
    public void setCreditCardPrice(double creditCardPrice) {
        this.creditCardPrice = creditCardPrice;
    }

    public String getScheduleTypeCd() {
        return scheduleTypeCd;
    }

    public int getTotalFitnessClasses() {
        return totalFitnessClasses;
    }

    public List<Option> getMembershipOptions() {
        return membershipOptions;
    }

    public String getCategory() {
        return category;
    }

    public PublicProps getPublicProps() {
        return publicProps;
    }

    public String getTypeOfSale() {
        return typeOfSale;
    }

    public String getBody() {
        return body;
    }

    /**
     * One way to buy the membership; its duration reads "3.months", "1.year" or "10" (days).
     */
    public static class Option {
        private String duration;

        public String getDuration() {
            return duration;
        }
    }
}
