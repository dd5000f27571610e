/*
 * Carries the two texts between screens with hand-written parceling: writeToParcel writes terms
 * and then privacy, and the Parcel constructor reads them back in the same order. A new field has
 * to be written and read at the same position in both.
 */
package com.taltenex.atom.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The company's terms and privacy texts (HTML), passed to PrivacyActivity in the extra "data".
 */
public class PrivacyResponse implements Parcelable {
    private String terms;
    private String privacy;

    /**
     * The reads must match the write order in writeToParcel; a string written as null reads back
     * as null.
     */
    protected PrivacyResponse(Parcel in) {
        terms = in.readString();
        privacy = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild the object, for example from an
     * Intent extra.
     */
    public static final Creator<PrivacyResponse> CREATOR = new Creator<PrivacyResponse>() {
        @Override
        public PrivacyResponse createFromParcel(Parcel in) {
            return new PrivacyResponse(in);
        }

        @Override
        public PrivacyResponse[] newArray(int size) {
            return new PrivacyResponse[size];
        }
    };

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(terms);
        dest.writeString(privacy);
    }
}
