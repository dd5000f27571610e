package com.taltenex.atom.network

import com.taltenex.atom.util.BaseView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a request's answer to a screen: the body when it succeeds, the invalid session on 401,
 * otherwise a message. The progress ends either way.
 */
class ViewCallback<T>(private val view: BaseView, private val onBody: (T) -> Unit) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        view.hideProgress()
        val body = response.body()
        when {
            response.isSuccessful && body != null -> onBody(body)
            response.code() == 401 -> view.showInvalidSession()
            else -> view.showMessage("Error")
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        view.hideProgress()
        view.showMessage("Error")
    }
}
