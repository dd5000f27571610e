/*
 * Starts a payment and keeps the progress in step with it. Every outcome the model reports hides
 * the progress before the view reacts: a success, a failure message, a general message or a 401.
 */
package com.taltenex.atom.modulepayment

import com.taltenex.atom.util.BasePresenter
import org.json.JSONObject

/**
 * Charges the card token for one charge (its id and payment type); the progress shows meanwhile.
 */
class PaymentPresenter(private val view: PaymentContract.View) : BasePresenter {

    private val model = PaymentModel(this)

    fun generatePayment(id: String, type: String?, token: String) {
        view.showProgress()
        // With a null type, JSONObject.put drops the payment_type key from the body.
        model.savePayment(JSONObject().put("id", id).put("payment_type", type).put("token", token), {
            view.hideProgress()
            view.showSuccesPayment()
        }, {
            view.hideProgress()
            view.showErrorPayment(it)
        })
    }

    override fun showMessage(message: String) {
        view.hideProgress()
        view.showMessage(message)
    }

    override fun onInvalidSession() {
        view.hideProgress()
        view.showInvalidSession()
    }
}
