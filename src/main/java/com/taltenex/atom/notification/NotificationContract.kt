/*
 * The notifications screen receives the loaded notification data in one object.
 */
package com.taltenex.atom.notification

import com.taltenex.atom.model.notificationv2.NotificationV2
import com.taltenex.atom.util.BaseView

interface NotificationContract {
    interface View : BaseView {
        fun loadData(data: NotificationV2)
    }
}
