package com.taltenex.atom.notification

import com.taltenex.atom.CreateToken
import com.taltenex.atom.model.notificationv2.NotificationV2
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.network.toJsonBody
import org.json.JSONObject

/**
 * Loads the member's notifications (GET members/notifications) and reports the ones the member
 * read (POST members/notifications {"id": member notification id}).
 */
class NotificationPresenter(private val view: NotificationContract.View) {

    fun requestNotification() {
        view.showProgress()
        CreateToken {
            BaseClient().provideApiService().notificationList.enqueue(ApiCallback({ loaded(null) }, {
                view.hideProgress()
                view.showInvalidSession()
            }, ::loaded))
        }.refresh()
    }

    fun notificationSeen(id: Int) {
        val body = JSONObject().put("id", id).toJsonBody()
        CreateToken {
            BaseClient().provideApiService().seenNotification(body).enqueue(ApiCallback({ view.showMessage("Error") }) {})
        }.refresh()
    }

    /** Without notifications (a failed request) the view shows "Error". */
    private fun loaded(data: NotificationV2?) {
        view.hideProgress()
        data?.let(view::loadData) ?: view.showMessage("Error")
    }
}
