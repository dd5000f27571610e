/*
 * Callbacks the store's presenter drives: the loaded account, memberships, products and charges,
 * the outcome of each purchase, and the replies of the payment providers.
 */
package com.taltenex.atom.productsdialog

import com.taltenex.atom.model.account.Account
import com.taltenex.atom.model.account.ConectaResponse
import com.taltenex.atom.model.account.StripeResponse
import com.taltenex.atom.model.account.WebPayResponse
import com.taltenex.atom.model.product.PendingPayment
import com.taltenex.atom.model.productmembership.Memberships
import com.taltenex.atom.model.productsitem.ProductItem
import com.taltenex.atom.util.BaseView

/**
 * The store: its dialogs list what the company sells, its checkouts pay for one of them.
 */
interface ProductContract {

    interface View : BaseView {
        fun loadMemberships(memberships: List<Memberships>)
        fun requestAccount(account: Account)
        fun loadProductItems(products: List<ProductItem>)
        /**
         * Gets the message of a failed membership purchase; errorPayment below gets the message of
         * a failed product purchase.
         */
        fun errorMemberships(message: String)
        fun successMemberships()
        fun loadData(pendingData: List<PendingPayment>)
        fun webPay(webPayResponse: WebPayResponse)
        fun stripe(stripeResponse: StripeResponse)
        fun errorPayment(message: String)
        /**
         * Gets the message of a failed Stripe request.
         */
        fun errorStripe(message: String)
        fun successPayment()
        fun conekta(conektaResponse: ConectaResponse)
    }
}
