package com.taltenex.atom.model.product

import com.google.gson.annotations.SerializedName

/**
 * The body of POST products/process-payment: the product and the card token.
 */
class ProcessPaymentItem {
    @SerializedName("product_id")
    var productId: Int = 0
    @SerializedName("payment_source")
    var paymentSource: String = ""
    var token: String = ""
}
