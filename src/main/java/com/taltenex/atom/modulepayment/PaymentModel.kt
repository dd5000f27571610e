package com.taltenex.atom.modulepayment

import com.taltenex.atom.productsdialog.ProductModel
import com.taltenex.atom.util.BasePresenter

/**
 * Sends a payment (POST payments) the way the store sends its own: a 401 goes to the
 * presenter's onInvalidSession, any other failure to failed with the backend's message.
 */
class PaymentModel(presenter: BasePresenter) {
    private val requests = ProductModel(presenter)

    fun savePayment(payment: Map<String, String?>, done: () -> Unit, failed: (String) -> Unit) =
        requests.send({ it.savePayment(requests.json(payment)) }, { done() }, failed)
}
