package com.taltenex.atom.model.account.memberships;

import com.google.gson.annotations.SerializedName;
import com.taltenex.atom.model.JsonParcelable;

import java.util.List;

/**
 * One membership the member owns, as listed in members/account: its classes left (overall and
 * per class), its validity and the concept it is charged under. It travels in a parcel as its
 * own JSON.
 */
public class Memberships extends JsonParcelable {
    private int id;
    private Membership membership;
    @SerializedName("available_fitness_classes")
    private int availablefitnessClasses;
    @SerializedName("membership_class_info")
    private List<MembershipClassInfo> membershipClassInfo;
    @SerializedName("total_classes")
    private int totalClasses;
    @SerializedName("end_at")
    private String endAt;
    @SerializedName("concept_cd")
    private String conceptCd;

    public static final Creator<Memberships> CREATOR = creator(Memberships.class);

    public int getId() {
        return id;
    }

    public Membership getMembership() {
        return membership;
    }

    public int getAvailablefitnessClasses() {
        return availablefitnessClasses;
    }

    public List<MembershipClassInfo> getMembershipClassInfo() {
        return membershipClassInfo;
    }

    public int getTotalClasses() {
        return totalClasses;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getConceptCd() {
        return conceptCd;
    }
}
