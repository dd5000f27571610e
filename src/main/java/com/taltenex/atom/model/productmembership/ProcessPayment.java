/*
 * Collects a membership purchase through setters only; it has no getters, so its use is to be
 * serialized into the request body. SerializedName supplies the snake_case keys. A field that is
 * never set stays null, and Gson by default leaves null fields out of the JSON.
 */
package com.taltenex.atom.model.productmembership;

import com.google.gson.annotations.SerializedName;

/**
 * The body of POST memberships/process-payment: the buyer, the membership and the card token.
 */
public class ProcessPayment {
    private String company;
    private String name;
    private String email;
    /**
     * Sent as given: nothing here checks it against email, nor passwordConfirmation against
     * password.
     */
    @SerializedName("email_confirmation")
    private String emailConfirmation;
    private String password;
    @SerializedName("password_confirmation")
    private String passwordConfirmation;
    private String phone;
    /**
     * This is a String, although Memberships.getId() returns an Integer, so the caller converts
     * it.
     */
    @SerializedName("membership_id")
    private String membershipId;
    @SerializedName("payment_source")
    private String paymentSource;
    private String token;

    public void setCompany(String company) {
        this.company = company;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailConfirmation(String emailConfirmation) {
        this.emailConfirmation = emailConfirmation;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordConfirmation(String passwordConfirmation) {
        this.passwordConfirmation = passwordConfirmation;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
