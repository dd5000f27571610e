package com.taltenex.atom.model.notificationv2

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A notification sent to the member. memberNotification holds the member's copy of it (its id
 * and whether it was seen).
 */
data class Notifications(
    var title: String? = null,
    var message: String? = null,
    @SerializedName("created_at")
    var createdAt: Date = Date(),
    @SerializedName("member_notification")
    var memberNotification: List<MemberNotification> = listOf()
)
