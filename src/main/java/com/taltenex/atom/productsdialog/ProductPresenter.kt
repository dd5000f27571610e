package com.taltenex.atom.productsdialog

import com.taltenex.atom.model.product.ProcessPaymentItem
import com.taltenex.atom.model.product.WebPay
import com.taltenex.atom.model.productmembership.ProcessPayment
import com.taltenex.atom.util.BasePresenter

/**
 * Loads the store (account, memberships, products) and sends its payments. The progress shows
 * while a request the user waits for runs.
 */
class ProductPresenter(private val view: ProductContract.View) : BasePresenter {

    private val model = ProductModel(this)

    fun requestAccount() {
        view.showProgress()
        model.requestAccount(shown(view::requestAccount))
    }

    fun requestMemberships(company: String) {
        view.showProgress()
        model.requestMemberships(company, shown(view::loadMemberships))
    }

    fun requestProductItems() {
        view.showProgress()
        model.requestProductItems(shown(view::loadProductItems))
    }

    fun postInscription(payment: ProcessPayment) {
        view.showProgress()
        model.postInscription(payment, {
            view.hideProgress()
            view.successMemberships()
        }, shown(view::errorMemberships))
    }

    fun postPayment(payment: ProcessPaymentItem) {
        view.showProgress()
        model.postPayment(payment, {
            view.hideProgress()
            view.successPayment()
        }, shown(view::errorPayment))
    }

    /**
     * Opens the payment at Stripe; its client secret comes back through view.stripe.
     */
    fun stripe(pay: WebPay) = model.stripe(pay, view::stripe, view::errorStripe)

    /**
     * Opens a Conekta checkout; it comes back through view.conekta.
     */
    fun conekta(pay: WebPay) = model.conekta(pay, view::conekta)

    override fun showMessage(message: String) {
        view.hideProgress()
        view.showMessage(message)
    }

    override fun onInvalidSession() {
        view.hideProgress()
        view.showInvalidSession()
    }

    private fun <T> shown(deliver: (T) -> Unit): (T) -> Unit = {
        view.hideProgress()
        deliver(it)
    }
}
