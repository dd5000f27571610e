package com.taltenex.atom.modulepayment

import com.taltenex.atom.util.BaseView

/**
 * Paying a charge of the member (a pending one or an owned membership) with a card token.
 */
interface PaymentContract {

    interface View : BaseView {
        fun showErrorPayment(message: String)
        fun showSuccesPayment()
    }
}
