package com.taltenex.atom.model.scheduler

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * One date of a class in its schedule (GET classes/detail). Dates come as "dd-MM-yyyy HH:mm";
 * category is the name of the class's category ("Spinning" opens the seat grid). It travels in a
 * parcel as its own JSON.
 */
class Scheduler(
    val id: Int = 0,
    val title: String? = null,
    val category: String? = null,
    val description: String? = null,
    @SerializedName("start_at") val startAt: String? = null,
    @SerializedName("end_at") val endAt: String? = null,
    val capacity: Long = 0,
    @SerializedName("available_capacity") val availableCapacity: Int = 0,
    val coach: Coach? = null,
    val assistants: ArrayList<Assistant> = arrayListOf()
) : Parcelable {

    class Coach(val name: String? = null)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<Scheduler> {
        override fun createFromParcel(source: Parcel): Scheduler = Gson().fromJson(source.readString(), Scheduler::class.java)

        override fun newArray(size: Int) = arrayOfNulls<Scheduler>(size)
    }
}
