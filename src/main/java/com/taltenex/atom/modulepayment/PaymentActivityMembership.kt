/*
 * Shows a membership's description, inscription amount, class counts and end date, then switches
 * to a card form where the entered card is turned into a payment token. The token listener passes
 * the token id, the membership id and its concept to PaymentPresenter.generatePayment. The
 * presenter answers through the PaymentContract.View callbacks: progress show and hide, then
 * showErrorPayment or showSuccesPayment. The request button is disabled while a token is pending
 * and is re-enabled only on an error path. Accepting the success dialog returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.taltenex.atom.modulepayment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.braintreepayments.cardform.view.CardForm
import com.taltenex.atom.BuildConfig
import com.taltenex.atom.R
import com.taltenex.atom.model.account.memberships.Memberships
import com.taltenex.atom.util.ConektaConfig
import com.taltenex.atom.util.showSnackMessage
import dmax.dialog.SpotsDialog
import io.conekta.conektasdk.Card
import io.conekta.conektasdk.Conekta
import io.conekta.conektasdk.Token
import kotlinx.android.synthetic.main.activity_payment.*
import java.text.DecimalFormat

class PaymentActivityMembership : AppCompatActivity(),
    SuccesPaymentDialog.OnAcceptListener,
    PaymentContract.View {
    private val activity: Activity = this
    private var product: Memberships? = null
    private var progress: AlertDialog? = null
    private var presenter: PaymentPresenter? = null
    private val format = DecimalFormat("0.##")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        // The launching intent must carry a Memberships parcelable under "data". Missing extras
        // throw here, and the !! uses below assume that product and its membership are non-null.
        product = intent.extras!!.getParcelable("data")
        progress = SpotsDialog.Builder().setContext(this).build()
        presenter = PaymentPresenter(this)
        textViewName.text = product?.membership!!.description
        // The "0.##" pattern drops trailing zeros and keeps at most two decimals, so 150.5 shows
        // as $150.5 and 150.0 shows as $150.
        textViewTotal.text = "$" + format.format(product!!.membership!!.inscription.toFloat())
        formTotal.text = "$" + format.format(product!!.membership!!.inscription.toFloat())
        // The {class} and {available} placeholders in the string resource are filled with the
        // total and available class counts.
        val sub: String = getString(R.string.product_item_details)
            .replace("{class}", product!!.totalClasses.toString())
            .replace("{available}", product!!.availablefitnessClasses.toString())
        textViewSubDetail.text = sub
        textViewDate.text = product!!.endAt

        card_form.cardRequired(true)
            .expirationRequired(true)
            .cvvRequired(true)
            .maskCvv(true)
            .cardholderName(CardForm.FIELD_REQUIRED)
            .maskCardNumber(true)
            .setup(this)

        // Only swaps the detail panel for the card form and retitles the screen; nothing is
        // charged here.
        buttonPayment.setOnClickListener {
            ConstraintLayoutCardForm.visibility = View.VISIBLE
            ConstraintLayoutDetail.visibility = View.GONE
            textViewTitle.text = getString(R.string.title_payment_2)
        }

        buttonRequestPayment.setOnClickListener {
            // With an invalid form the tap does nothing, and the button stays enabled.
            if (card_form.isValid) {
                conectaToken()
            }
        }

        // For these four application IDs, both buttons get white text.
        if(BuildConfig.APPLICATION_ID == "com.taltenex.atom.rebellion" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.rider" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.sevencycle" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.moov"){
            buttonPayment.setTextColor(Color.WHITE)
            buttonRequestPayment.setTextColor(Color.WHITE)
        }
    }

    fun conectaToken() {
        buttonRequestPayment.isEnabled = false
        // The public key is set and device data collected before the card and token are built.
        Conekta.setPublicKey(ConektaConfig().key)
        Conekta.collectDevice(activity)

        val card = Card(
            card_form.cardholderName,
            card_form.cardNumber,
            card_form.cvv,
            card_form.expirationMonth,
            card_form.expirationYear
        )

        val token = Token(activity)
        token.onCreateTokenListener { data ->
            try {
                // The token response is JSON, and only its "id" field is forwarded.
                presenter?.generatePayment(product?.id.toString(), product?.conceptCd, data.optString("id"))
            } catch (e: Exception) {
                // If starting the payment throws, the button is re-enabled so the user can retry.
                buttonRequestPayment.isEnabled = true
                showMessage(e.message ?: e.toString())
            }
        }

        token.create(card)
    }

    override fun showErrorPayment(message: String) {
        buttonRequestPayment.isEnabled = true
        ErrorPaymentDialog(this, message).show()
    }

    override fun showSuccesPayment() {
        SuccesPaymentDialog(
            this,
            this,
            "**** **** **** ${card_form.cardNumber.takeLast(4)}",
            product?.membership!!.inscription
        ).show()
    }

    override fun showInvalidSession() {
    }

    override fun showProgress() {
        progress?.show()
    }

    override fun hideProgress() {
        // dismiss() releases the window; showProgress can show the dialog again.
        progress?.dismiss()
    }

    override fun showMessage(message: String?) {
        payment_main.showSnackMessage(message!!)
    }

    override fun onAccept() {
        // RESULT_OK with an empty Intent tells the caller that the payment went through.
        setResult(RESULT_OK, Intent())
        finish()
    }
}
