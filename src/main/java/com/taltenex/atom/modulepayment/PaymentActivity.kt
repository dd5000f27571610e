/*
 * Shows one pending payment and lets the member pay it in one of two ways: through a web page
 * opened in a dialog, or with a card typed into a card form. The card details become a Conekta
 * token, and the presenter uses the token id to generate the payment, then calls back
 * showSuccesPayment or showErrorPayment. The intent must carry the PendingPayment under "data"
 * plus the isPay and showPay flags. These flags choose between the detail and card-form layouts
 * and hide the pay buttons. Accepting the success dialog closes the screen with RESULT_OK.
 */
package com.taltenex.atom.modulepayment

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.braintreepayments.cardform.view.CardForm
import com.taltenex.atom.BuildConfig
import com.taltenex.atom.R
import com.taltenex.atom.model.product.PendingPayment
import com.taltenex.atom.productsdialog.WebPayDialog
import com.taltenex.atom.util.ConektaConfig
import com.taltenex.atom.util.FormatUtil
import com.taltenex.atom.util.Settings
import com.taltenex.atom.util.showSnackMessage
import dmax.dialog.SpotsDialog
import io.conekta.conektasdk.Card
import io.conekta.conektasdk.Conekta
import io.conekta.conektasdk.Token
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.android.synthetic.main.activity_payment.*

class PaymentActivity : AppCompatActivity(), SuccesPaymentDialog.OnAcceptListener, PaymentContract.View {
  private val activity = this
  private var progress: AlertDialog? = null
  private var presenter: PaymentPresenter? = null
  private var product: PendingPayment? = null
  private var isPay :Boolean = false
  private var showPay :Boolean = false
  // The 'T' and 'Z' are matched as literal text, so the time zone is set to UTC explicitly.
  private val frmApi = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
  // The month is not zero-padded, so the fifth month shows as 5, not 05.
  private val frmUI = SimpleDateFormat("dd/M/yyyy", Locale.getDefault())
  var urlPay:String = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_payment)

    // The extras are read with !!, so starting this screen without them throws.
    product = intent.extras!!.getParcelable("data")
    isPay = intent.extras!!.getBoolean("isPay")
    showPay = intent.extras!!.getBoolean("showPay")

    if(showPay){
      buttonPayment.visibility = View.GONE
      buttonRequestPayment.visibility = View.GONE
    }

    if(isPay){
      ConstraintLayoutCardForm.visibility = View.VISIBLE
      ConstraintLayoutDetail.visibility = View.GONE
      textViewTitle.text = getString(R.string.title_payment_2)
    }

    progress = SpotsDialog.Builder().setContext(this).build()
    presenter = PaymentPresenter(this)

    // createdAt is parsed as a UTC timestamp and shown as day/month/year in the device's default
    // time zone.
    textViewDate.text = frmUI.format(frmApi.parse(product?.createdAt))
    textViewTotal.text = "$" + product?.total.toString()
    formTotal.text = "$" + FormatUtil.twoDecimals(product?.total!!)

    // A product without a duration is shown with its description, quantity and price. One with a
    // duration is a package: its class count and validity fill the $ placeholder in each string.
    if(product?.duration ==  null) {
      textViewName.text      = product?.description
      txtDetail.text         = product?.name
      textViewSubDetail.text = "${getString(R.string.text_quantity) } ${product?.quantity}\n${getString(R.string.text_price)} $${product?.price}"
    } else {
      textViewName.text      = product?.name
      txtDetail.text         = getString(R.string.access_to).replace("$","${product?.totalClasses}")
      txtExpire.text         = getString(R.string.expires_in).replace("$","${FormatUtil.getDays(product?.duration!!)}")
      textViewSubDetail.visibility = View.GONE
    }

    card_form.cardRequired(true)
      .expirationRequired(true)
      .cvvRequired(true)
      .maskCvv(true)
      // the cardholder name is required
      .cardholderName(CardForm.FIELD_REQUIRED)
      .maskCardNumber(true)
      .setup(this)

    val session = Settings.getUserSession()!!
    // The provider name is compared in lower case, so any capitalisation of stripe takes the
    // stripe path, and every other provider takes the conekta path. Both URLs carry the product
    // id, the branch and the current auth token.
    urlPay = if(session.company.config.paymentProvider.toLowerCase() != "stripe") "${session.company.config.webUrl}/conekta/external/package/${product!!.id}?branch_id=${session.branchId}&token_auth=${Settings.getCurrentToken()}"

    else "${session.company.config.webUrl}/stripe/external/package/${product!!.id}?branch_id=${session.branchId}&token_auth=${Settings.getCurrentToken()}"

    buttonPayment.setOnClickListener {
      try{
        WebPayDialog(activity, urlPay, true).show()
      }catch (e: Exception){}
    }

    buttonRequestPayment.setOnClickListener {
      // Nothing happens until the card form reports every required field as valid, including the
      // cardholder name.
      if (card_form.isValid) {
        conectaToken()
      }
    }

    if(BuildConfig.APPLICATION_ID == "com.taltenex.atom.extremefit") buttonPayment.visibility = View.INVISIBLE

    if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.rebellion" ||
      BuildConfig.APPLICATION_ID == "com.taltenex.atom.rider" ||
      BuildConfig.APPLICATION_ID == "com.taltenex.atom.sevencycle" ||
      BuildConfig.APPLICATION_ID == "com.taltenex.atom.moov") {
      buttonPayment.setTextColor(Color.WHITE)
      buttonRequestPayment.setTextColor(Color.WHITE)
    }
  }

  // Builds a Conekta card from the form, requests a token, and passes the token id, the product id
  // and the payment type to the presenter. The request button is disabled first so that repeated
  // taps cannot start another token. It is enabled again only if the presenter call throws or
  // showErrorPayment runs.
  fun conectaToken(){
    buttonRequestPayment.isEnabled = false
    Conekta.setPublicKey(ConektaConfig().key)
    Conekta.collectDevice(this)
    val card  = Card(card_form.cardholderName, card_form.cardNumber, card_form.cvv, card_form.expirationMonth, card_form.expirationYear)

    val token = Token(this)
    token.onCreateTokenListener { data ->
      try {
        presenter?.generatePayment("${product?.id}", product?.paymentType, data.optString("id"))
      }catch (e: Exception){
        buttonRequestPayment.isEnabled = true
        showMessage(e.message ?: e.toString())
      }
    }
    // The listener is set before create is called, so it is already in place when the token result
    // arrives.
    token.create(card)
  }

  override fun showErrorPayment(message: String) {
    buttonRequestPayment.isEnabled = true
    ErrorPaymentDialog(this, message).show()
  }

  override fun showSuccesPayment() {
    // The dialog shows only the last four card digits, behind a mask.
    SuccesPaymentDialog(this, this, "**** **** **** ${card_form.cardNumber.takeLast(4)}", product?.total).show()
  }

  override fun showProgress() {
    progress?.show()
  }

  override fun hideProgress() {
    progress?.dismiss()
  }

  override fun showMessage(message: String?) {
    payment_main.showSnackMessage(message!!)
  }

  override fun showInvalidSession() { }

  override fun onAccept() {
    setResult(RESULT_OK, Intent())
    finish()
  }

}
