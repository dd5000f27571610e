package com.taltenex.atom.model.account;

/**
 * The member's current membership as members/account gives it.
 */
public class Membership {
    private int id;
    private String description;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
