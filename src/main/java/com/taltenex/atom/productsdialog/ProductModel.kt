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
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.network.NetworkService
import com.taltenex.atom.util.BasePresenter

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The store's requests. Each answer goes to the callback given; a 401 goes to the presenter's
 * onInvalidSession, any other failure to the failed callback (by default the presenter's
 * showMessage) with the backend's message.
 */
class ProductModel(private val presenter: BasePresenter) {

    fun requestAccount(done: (Account) -> Unit) = send({ it.getProfile() }, done)

    fun requestMemberships(company: String, done: (List<Memberships>) -> Unit) =
        send({ it.getMembership(company) }, { done(it.memberships.orEmpty()) })

    fun requestProductItems(done: (List<ProductItem>) -> Unit) =
        send({ it.getProductItem() }, { done(it.products.orEmpty()) })

    fun postInscription(payment: ProcessPayment, done: () -> Unit, failed: (String) -> Unit) =
        send({ it.savePaymentMemberships(json(payment)) }, { done() }, failed)

    fun postPayment(payment: ProcessPaymentItem, done: () -> Unit, failed: (String) -> Unit) =
        send({ it.savePaymentItem(json(payment)) }, { done() }, failed)

    fun stripe(pay: WebPay, done: (StripeResponse) -> Unit, failed: (String) -> Unit) =
        send({ it.stripe(json(pay)) }, done, failed)

    fun conekta(pay: WebPay, done: (ConectaResponse) -> Unit) = send({ it.conekta(json(pay)) }, done)

    fun json(body: Any): RequestBody =
        Gson().toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType())

    fun <T> send(
        request: (NetworkService) -> Call<T>, done: (T) -> Unit,
        failed: (String) -> Unit = presenter::showMessage
    ) {
        CreateToken {
            request(BaseClient().provideApiService()).enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val body = response.body()
                    when {
                        response.isSuccessful && body != null -> done(body)
                        response.code() == 401 -> presenter.onInvalidSession()
                        else -> failed(message(response))
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) = failed("Error")
            })
        }.refresh()
    }

    private fun message(response: Response<*>): String = try {
        JSONObject(response.errorBody()!!.string()).optString("message", "Error")
    } catch (e: Exception) {
        "Error"
    }
}
