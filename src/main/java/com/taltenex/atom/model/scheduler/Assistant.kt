package com.taltenex.atom.model.scheduler

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A member booked into a date of the schedule; ref is the seat taken, null without one.
 */
class Assistant(
    val id: Int = 0,
    val name: String? = null,
    val ref: String? = null,
    @SerializedName("avatar_uri") val avatarUri: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<Assistant> {
        override fun createFromParcel(source: Parcel): Assistant = Gson().fromJson(source.readString(), Assistant::class.java)

        override fun newArray(size: Int) = arrayOfNulls<Assistant>(size)
    }
}
