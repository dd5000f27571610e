package com.taltenex.atom.notification

import com.taltenex.atom.CreateToken
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.network.ViewCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the member's notifications (GET members/notifications) and reports the ones the member
 * read (POST members/notifications {"id": member notification id}).
 */
class NotificationPresenter(private val view: NotificationContract.View) {

    fun requestNotification() {
        view.showProgress()
        CreateToken {
            BaseClient().provideApiService().notificationList.enqueue(ViewCallback(view, view::loadData))
        }.refresh()
    }

    fun notificationSeen(id: Int) {
        val body = JSONObject().put("id", id).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        CreateToken {
            BaseClient().provideApiService().seenNotification(body).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (!response.isSuccessful) view.showMessage("Error")
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.showMessage("Error")
                }
            })
        }.refresh()
    }
}
