package com.taltenex.atom.model.mylessons;

import com.google.gson.annotations.SerializedName;
import com.taltenex.atom.model.classe.FitnessClass;

/**
 * One booking of the member (GET classes, GET fitness-classes/history); id is the class's id.
 * Dates come as "yyyy-MM-dd HH:mm". status is "reserved", "confirmed" (attended) or "canceled".
 * type is not sent: the history list sets it to tell a row tap from a feedback tap.
 */
public class Class {
    private int id;
    private String title;
    @SerializedName("start_at")
    private String startAt;
    @SerializedName("end_at")
    private String endAt;
    @SerializedName("coach_name")
    private String coachName;
    private String status;
    @SerializedName("reservation_ref")
    private Object reservationRef;
    @SerializedName("branch_id")
    private int branchId;
    /**
     * The studio's name.
     */
    @SerializedName("branch")
    public String mBranch;
    @SerializedName("fitness_class")
    private FitnessClass fitnessClass;
    private String type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getStatus() {
        return status;
    }

    public Object getReservationRef() {
        return reservationRef;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getmBranch() {
        return mBranch;
    }

    public FitnessClass getFitnessClass() {
        return fitnessClass;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
