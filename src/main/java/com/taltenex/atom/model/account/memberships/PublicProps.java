/*
 * Parcelable holder for one nullable share flag, read from the "membership_is_shareable" JSON key
 * and parceled as a single byte.
 */
package com.taltenex.atom.model.account.memberships;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PublicProps implements Parcelable{

    @SerializedName("membership_is_shareable")
    private Boolean isShareable;

    /**
     * Reads the one byte that writeToParcel wrote: 0 gives null, 1 gives true, any other value
     * gives false. A missing flag therefore survives the round trip.
     */
    protected PublicProps(Parcel in) {
        byte shareableB = in.readByte();
        setShareable(shareableB == 0? null : shareableB == 1);
    }

    public static final Creator<PublicProps> CREATOR = new Creator<PublicProps>() {
        @Override
        public PublicProps createFromParcel(Parcel in) {
            return new PublicProps(in);
        }

        @Override
        public PublicProps[] newArray(int size) {
            return new PublicProps[size];
        }
    };

    public Boolean getShareable() {
        return isShareable;
    }

    public void setShareable(Boolean shareable) {
        isShareable = shareable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // 0 = null, 1 = true, 2 = false
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Example: false becomes byte 2, which the constructor turns back into false because it is
        // neither 0 nor 1.
        byte shareableB = getShareable() == null ? 0 : (byte) (getShareable() ? 1 : 2);
        parcel.writeByte(shareableB);
    }
}
