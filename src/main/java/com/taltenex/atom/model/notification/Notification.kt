package com.taltenex.atom.model.notification

/**
 * A push message as it arrives under the "default" key, kept in Settings.getNotifications().
 */
data class Notification(
    var title: String = "",
    var body: String = "",
    var data: NotificationData = NotificationData()
)

data class NotificationData(
    var type: String = ""
)
