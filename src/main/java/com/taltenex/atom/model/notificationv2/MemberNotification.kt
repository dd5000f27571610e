package com.taltenex.atom.model.notificationv2

/**
 * The member's copy of a notification; status is "seen" once it was read.
 */
data class MemberNotification(
    var id: Int = 0,
    var status: String? = null
)
