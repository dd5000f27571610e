package com.taltenex.atom.modulepayment

import com.taltenex.atom.CreateToken
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.network.toJsonBody
import com.taltenex.atom.util.BasePresenter
import org.json.JSONObject

/**
 * Sends a payment (POST payments): a 401 goes to the presenter's onInvalidSession, any other
 * failure to failed with the backend's message.
 */
class PaymentModel(private val presenter: BasePresenter) {

    fun savePayment(payment: JSONObject, done: () -> Unit, failed: (String) -> Unit) = CreateToken {
        BaseClient().provideApiService().savePayment(payment.toJsonBody())
            .enqueue(ApiCallback(failed, presenter::onInvalidSession) { if (it != null) done() else failed("Error") })
    }.refresh()
}
