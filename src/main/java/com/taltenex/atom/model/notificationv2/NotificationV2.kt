package com.taltenex.atom.model.notificationv2

/**
 * The answer of GET members/notifications.
 */
data class NotificationV2(
    var notifications: List<Notifications> = listOf()
)
