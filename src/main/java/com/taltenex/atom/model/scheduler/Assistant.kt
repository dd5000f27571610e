package com.taltenex.atom.model.scheduler

import com.google.gson.annotations.SerializedName
import com.taltenex.atom.model.JsonParcelable

/**
 * A member booked into a date of the schedule; ref is the seat taken, null without one.
 */
class Assistant(
    val id: Int = 0,
    val name: String? = null,
    val ref: String? = null,
    @SerializedName("avatar_uri") val avatarUri: String? = null
) : JsonParcelable() {

    companion object {
        @JvmField val CREATOR = creator(Assistant::class.java)
    }
}
