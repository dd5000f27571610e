package com.taltenex.atom.model.account.memberships;

import com.google.gson.annotations.SerializedName;

/**
 * The classes left of one class type in an owned membership.
 */
public class MembershipClassInfo {
    private String name;
    @SerializedName("available_fitness_classes")
    private int availableFitnessClasses;

    public String getName() {
        return name;
    }

    public int getAvailableFitnessClasses() {
        return availableFitnessClasses;
    }
}
