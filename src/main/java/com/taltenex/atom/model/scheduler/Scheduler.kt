package com.taltenex.atom.model.scheduler

import com.google.gson.annotations.SerializedName
import com.taltenex.atom.model.JsonParcelable

/**
 * One date of a class in its schedule (GET classes/detail). Dates come as "dd-MM-yyyy HH:mm";
 * category is the name of the class's category ("Spinning" opens the seat grid).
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
) : JsonParcelable() {

    class Coach(val name: String? = null)

    companion object {
        @JvmField val CREATOR = creator(Scheduler::class.java)
    }
}
