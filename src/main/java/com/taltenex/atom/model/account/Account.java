/*
 * Gson fills these fields from the members/account JSON, using SerializedName where the key
 * differs, as branch_id does for branchId. Parceling comes from JsonParcelable, so the nested
 * Membership, Memberships, Company and Config objects travel inside the same JSON string without
 * Parcelable code of their own. Fields missing from the JSON stay 0 for ints and null for objects.
 */
package com.taltenex.atom.model.account;

import com.google.gson.annotations.SerializedName;
import com.taltenex.atom.model.JsonParcelable;
import com.taltenex.atom.model.account.memberships.Memberships;

import java.util.List;

/**
 * The signed-in member (GET members/account). It travels in a parcel as its own JSON.
 */
public class Account extends JsonParcelable {
    private int id;
    @SerializedName("branch_id")
    private int branchId;
    private String name;
    private String email;
    private String phone;
    @SerializedName("birth_date")
    private String birthDate;
    private String weight;
    private String height;
    private String state;
    @SerializedName("membership_id")
    private String membershipId;
    /**
     * The single current membership, while memberships below lists every membership the member
     * owns.
     */
    private Membership membership;
    private List<Memberships> memberships;
    @SerializedName("company_name")
    private String companyName;
    /**
     * Resolves to the Company class of this package, with permalink and config, not to the
     * model.Company branch class.
     */
    private Company company;
    private List<Config> companies;

    /**
     * Gives Account its Parcelable creator through JsonParcelable's Gson round trip.
     */
    public static final Creator<Account> CREATOR = creator(Account.class);

    public int getId() {
        return id;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }

    public String getState() {
        return state;
    }

    public String getMembershipId() {
        return membershipId;
    }

    public Membership getMembership() {
        return membership;
    }

    public List<Memberships> getMemberships() {
        return memberships;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Company getCompany() {
        return company;
    }

    public List<Config> getCompanies() {
        return companies;
    }
}
