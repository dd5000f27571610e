/*
 * Turns the store's requests into calls, each one through send. Request objects are serialized by
 * Gson, parsed into a JSONObject and sent as a JSON body. send builds the call on a new
 * BaseClient's api service inside CreateToken, and it treats a reply without a body as a failure
 * with "Error".
 */
package com.taltenex.atom.productsdialog

import com.google.gson.Gson
import com.taltenex.atom.CreateToken
import com.taltenex.atom.model.account.Account
import com.taltenex.atom.model.account.ConectaResponse
import com.taltenex.atom.model.account.StripeResponse
import com.taltenex.atom.model.product.ProcessPaymentItem
import com.taltenex.atom.model.product.WebPay
import com.taltenex.atom.model.productmembership.Memberships
import com.taltenex.atom.model.productmembership.ProcessPayment
import com.taltenex.atom.model.productsitem.ProductItem
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.network.NetworkService
import com.taltenex.atom.network.toJsonBody
import com.taltenex.atom.util.BasePresenter

import org.json.JSONObject

import retrofit2.Call

/**
 * The store's requests. Each answer goes to the callback given; a 401 goes to the presenter's
 * onInvalidSession, any other failure to the failed callback (by default the presenter's
 * showMessage) with the backend's message.
 */
class ProductModel(private val presenter: BasePresenter) {

    fun requestAccount(done: (Account) -> Unit) = send({ it.getProfile() }, done)

    /**
     * Memberships missing from the reply arrive as an empty list; products below are handled the
     * same way.
     */
    fun requestMemberships(company: String, done: (List<Memberships>) -> Unit) =
        send({ it.getMembership(company) }, { done(it.memberships.orEmpty()) })

    fun requestProductItems(done: (List<ProductItem>) -> Unit) =
        send({ it.getProductItem() }, { done(it.products.orEmpty()) })

    /**
     * Success needs a body, but its content is ignored.
     */
    fun postInscription(payment: ProcessPayment, done: () -> Unit, failed: (String) -> Unit) =
        send({ it.savePaymentMemberships(JSONObject(Gson().toJson(payment)).toJsonBody()) }, { done() }, failed)

    fun postPayment(payment: ProcessPaymentItem, done: () -> Unit, failed: (String) -> Unit) =
        send({ it.savePaymentItem(JSONObject(Gson().toJson(payment)).toJsonBody()) }, { done() }, failed)

    fun stripe(pay: WebPay, done: (StripeResponse) -> Unit, failed: (String) -> Unit) =
        send({ it.stripe(JSONObject(Gson().toJson(pay)).toJsonBody()) }, done, failed)

    /**
     * With no failed callback given, errors go to presenter.showMessage.
     */
    fun conekta(pay: WebPay, done: (ConectaResponse) -> Unit) =
        send({ it.conekta(JSONObject(Gson().toJson(pay)).toJsonBody()) }, done)

    /**
     * T is the reply body type; failed defaults to presenter.showMessage.
     */
    private fun <T> send(
        request: (NetworkService) -> Call<T>, done: (T) -> Unit,
        failed: (String) -> Unit = presenter::showMessage
    ) = CreateToken {
        // done runs only with a non-null body; a successful reply with no body calls failed with
        // "Error".
        request(BaseClient().provideApiService())
            .enqueue(ApiCallback(failed, presenter::onInvalidSession) { it?.let(done) ?: failed("Error") })
    }.refresh()
}
