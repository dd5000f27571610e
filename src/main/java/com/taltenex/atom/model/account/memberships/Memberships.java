package com.taltenex.atom.model.account.memberships;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One membership the member owns, as listed in members/account: its classes left (overall and
 * per class), its validity and the concept it is charged under. It travels in a parcel as its
 * own JSON.
 */
public class Memberships implements Parcelable {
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

    public static final Creator<Memberships> CREATOR = new Creator<Memberships>() {
        @Override
        public Memberships createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Memberships.class);
        }

        @Override
        public Memberships[] newArray(int size) {
            return new Memberships[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }
}
