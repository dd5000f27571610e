/*
 * Holds a membership plan that Gson fills from JSON, using the @SerializedName keys or, where a
 * field has none, the field's own name. It also passes between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor are a matched pair: the constructor reads values in
 * exactly the order they are written, and each nullable value carries a leading marker byte. The
 * nested PublicProps goes through its own Parcelable code.
 */
package com.taltenex.atom.model.account.memberships;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Membership implements Parcelable {

    private int id;

    private String description;

    private String inscription;

    @SerializedName("inscription_duration")
    private String inscriptionDuration;

    @SerializedName("schedule_type_cd")
    private String scheduleType;

    /**
     * Float rather than float so a missing JSON value stays null; the parcel code keeps that null
     * through a presence byte.
     */
    @SerializedName("total_fitness_classes")
    private Float totalFitnessClasses;

    /**
     * This Boolean wrapper, like the ones below, has three states (true, false, missing), and each
     * state survives parceling as one byte.
     */
    @SerializedName("enable_access_by_day")
    private Boolean enableAccessDay;

    @SerializedName("access_by_day")
    private Float accessDay;

    @SerializedName("is_class_access_limited")
    private Boolean isClassAccessLimited;

    @SerializedName("disable_access_to_class")
    private Boolean disableAccessToClass;

    @SerializedName("is_multi_study")
    private Boolean isMultiStudy;

    @SerializedName("is_by_specific_class")
    private Boolean isSpecificClass;

    @SerializedName("is_trial")
    private Boolean isTrial;

    @SerializedName("public_props")
    private PublicProps publicProps;

    /**
     * Reads must follow the exact order of writeToParcel. One swapped or skipped read shifts every
     * later value and misreads the rest of the parcel.
     */
    protected Membership(Parcel in) {
        setId(in.readInt());
        setDescription(in.readString());
        setInscription(in.readString());
        setInscriptionDuration(in.readString());

        setScheduleType(in.readString());

        // A zero byte means no float follows. Any other byte means the next value is the float;
        // writeToParcel writes 1 in that case.
        byte accessTotalFit = in.readByte();
        if (accessTotalFit == 0) {
            setTotalFitnessClasses(null);
        } else
            setTotalFitnessClasses(in.readFloat());

        byte accessDayBoolean = in.readByte();
        // Decodes the marker byte. Zero gives null, 1 gives true, and any other value gives false.
        setEnableAccessDay(accessDayBoolean == 0 ? null : accessDayBoolean == 1);

        byte accessDayFloat = in.readByte();
        if (accessDayFloat == 0) {
            setAccessDay(null);
        } else
            setAccessDay(in.readFloat());

        byte classAccessLimit = in.readByte();
        setClassAccessLimited(classAccessLimit == 0 ? null : classAccessLimit == 1);

        byte disableAccess = in.readByte();
        setDisableAccessToClass(disableAccess == 0 ? null : disableAccess == 1);

        byte multiStudy = in.readByte();
        setMultiStudy(multiStudy == 0 ? null : multiStudy == 1);

        byte specificClass = in.readByte();
        setSpecificClass(specificClass == 0 ? null : specificClass == 1);

        byte trial = in.readByte();
        setTrial(trial == 0 ? null : trial == 1);

        // Passing PublicProps' class loader lets the nested object be rebuilt; a null written by
        // writeParcelable comes back as null.
        setPublicProps(in.readParcelable(PublicProps.class.getClassLoader()));
    }

    /**
     * Android uses CREATOR to rebuild instances from a parcel and to size arrays of them; newArray
     * returns slots that are all null.
     */
    public static final Creator<Membership> CREATOR = new Creator<Membership>() {
        @Override
        public Membership createFromParcel(Parcel in) {
            return new Membership(in);
        }

        @Override
        public Membership[] newArray(int size) {
            return new Membership[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInscription() {
        return inscription;
    }

    public void setInscription(String inscription) {
        this.inscription = inscription;
    }

    public String getInscriptionDuration() {
        return inscriptionDuration;
    }

    public void setInscriptionDuration(String inscriptionDuration) {
        this.inscriptionDuration = inscriptionDuration;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public Float getTotalFitnessClasses() {
        return totalFitnessClasses;
    }

    public void setTotalFitnessClasses(Float totalFitnessClasses) {
        this.totalFitnessClasses = totalFitnessClasses;
    }

    public Boolean getEnableAccessDay() {
        return enableAccessDay;
    }

    public void setEnableAccessDay(Boolean enableAccessDay) {
        this.enableAccessDay = enableAccessDay;
    }

    public Float getAccessDay() {
        return accessDay;
    }

    public void setAccessDay(Float accessDay) {
        this.accessDay = accessDay;
    }

    public Boolean getClassAccessLimited() {
        return isClassAccessLimited;
    }

    public void setClassAccessLimited(Boolean classAccessLimited) {
        isClassAccessLimited = classAccessLimited;
    }

    public Boolean getDisableAccessToClass() {
        return disableAccessToClass;
    }

    public void setDisableAccessToClass(Boolean disableAccessToClass) {
        this.disableAccessToClass = disableAccessToClass;
    }

    public Boolean getMultiStudy() {
        return isMultiStudy;
    }

    public void setMultiStudy(Boolean multiStudy) {
        isMultiStudy = multiStudy;
    }

    public Boolean getSpecificClass() {
        return isSpecificClass;
    }

    public void setSpecificClass(Boolean specificClass) {
        isSpecificClass = specificClass;
    }

    public Boolean getTrial() {
        return isTrial;
    }

    public void setTrial(Boolean trial) {
        isTrial = trial;
    }

    public PublicProps getPublicProps() {
        return publicProps;
    }

    public void setPublicProps(PublicProps publicProps) {
        this.publicProps = publicProps;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    // Nullable Booleans are written as a byte: 0 = null, 1 = true, 2 = false
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(getId());
        parcel.writeString(getDescription());
        parcel.writeString(getInscription());
        parcel.writeString(getInscriptionDuration());
        parcel.writeString(getScheduleType());

        // Example: 12.0 is written as byte 1 followed by the float 12.0, while null is a single
        // byte 0 with no float. The constructor mirrors both cases.
        if (getTotalFitnessClasses() == null)
            parcel.writeByte((byte) 0);
        else {
            parcel.writeByte((byte) 1);
            parcel.writeFloat(getTotalFitnessClasses());
        }

        byte accessDayBoolean = getEnableAccessDay() == null ? 0 : (byte) (getEnableAccessDay() ? 1 : 2);
        parcel.writeByte(accessDayBoolean);

        if (getAccessDay() == null)
            parcel.writeByte((byte) 0);
        else {
            parcel.writeByte((byte) 1);
            parcel.writeFloat(getAccessDay());
        }

        byte classAccessLimitB = getClassAccessLimited() == null ? 0 : (byte) (getClassAccessLimited() ? 1 : 2);
        parcel.writeByte(classAccessLimitB);

        byte disableAccessB = getDisableAccessToClass() == null ? 0 : (byte) (getDisableAccessToClass() ? 1 : 2);
        parcel.writeByte(disableAccessB);

        byte multiStudyB = getMultiStudy() == null ? 0 : (byte) (getMultiStudy() ? 1 : 2);
        parcel.writeByte(multiStudyB);

        byte specificClassB = getSpecificClass() == null ? 0 : (byte) (getSpecificClass() ? 1 : 2);
        parcel.writeByte(specificClassB);

        byte trialB = getTrial() == null ? 0 : (byte) (getTrial() ? 1 : 2);
        parcel.writeByte(trialB);

        // The flags pass unchanged to the nested object. This value is written last and read last,
        // so a new field must be added at the same position on both sides.
        parcel.writeParcelable(getPublicProps(), flags);
    }
}
