/*
 * Shows one product with its price and takes payment for it, either through a web checkout opened
 * in a dialog or in-app by card. onCreate reads the product and account from the intent extras and
 * formats the price for the company's country. When the company's provider is "stripe", it also
 * registers the publishable key and asks the presenter for a session, whose id later serves as the
 * client secret. The request button then either confirms that secret with Stripe's card widget,
 * whose outcome returns through onActivityResult, or turns the card form into a Conekta token that
 * the presenter posts. The presenter answers through the ProductContract.View callbacks, which
 * show success or error dialogs and re-enable the request button; accepting a success dialog
 * finishes with RESULT_OK.
 */
package com.taltenex.atom.productsdialog.paymentstore

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.braintreepayments.cardform.view.CardForm
import com.squareup.picasso.Picasso
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.view.CardInputWidget
import com.taltenex.atom.BuildConfig
import com.taltenex.atom.R
import com.taltenex.atom.model.account.Account
import com.taltenex.atom.model.account.ConectaResponse
import com.taltenex.atom.model.account.StripeResponse
import com.taltenex.atom.model.account.WebPayResponse
import com.taltenex.atom.model.product.PendingPayment
import com.taltenex.atom.model.product.ProcessPaymentItem
import com.taltenex.atom.model.product.WebPay
import com.taltenex.atom.model.productmembership.Memberships
import com.taltenex.atom.model.productsitem.ProductItem
import com.taltenex.atom.modulepayment.ErrorPaymentDialog
import com.taltenex.atom.modulepayment.SuccesPaymentDialog
import com.taltenex.atom.productsdialog.ProductContract
import com.taltenex.atom.productsdialog.ProductPresenter
import com.taltenex.atom.productsdialog.WebPayDialog
import com.taltenex.atom.util.ConektaConfig
import com.taltenex.atom.util.FormatUtil
import com.taltenex.atom.util.Settings
import com.taltenex.atom.util.showSnackMessage

import dmax.dialog.SpotsDialog

import io.conekta.conektasdk.Card
import io.conekta.conektasdk.Conekta
import io.conekta.conektasdk.Token

import kotlinx.android.synthetic.main.activity_payment_item.*

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Serves both as the view the ProductPresenter calls back into and as the success dialog's accept
 * listener, so presenter results and dialog clicks all land on this one instance.
 */
class PaymentItemActivity : AppCompatActivity(), SuccesPaymentDialog.OnAcceptListener, ProductContract.View {

    /**
     * Same object as this; it is passed wherever dialogs and Conekta calls need the activity as
     * their Context.
     */
    private val activity = this
    private var presenter: ProductPresenter? = null
    private var progress: AlertDialog? = null
    private var product: ProductItem? = null
    private var account: Account? = null
    /**
     * The pattern drops trailing zeros, so 150.0 formats as "150" and 150.5 as "150.5"; only
     * successMemberships uses it.
     */
    private val format = DecimalFormat("0.##")
    /**
     * Assigned only when a Stripe card payment is confirmed from the request button;
     * onActivityResult reads the result through it.
     */
    private lateinit var stripe: Stripe
    /**
     * Set from the session id in stripe(); the Stripe confirm step in the request button's
     * listener reads it.
     */
    private lateinit var paymentIntentClientSecret: String
    /**
     * The web checkout address built in onCreate from the provider choice; the pay button opens
     * it.
     */
    var urlPay: String = ""

    /**
     * Stays true unless the provider check in onCreate matches "stripe"; it picks the conekta or
     * stripe path of urlPay.
     */
    private var isConekta: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_item)

        // Both extras are required, because the !! makes onCreate throw when the intent carries no
        // extras.
        product = intent.extras!!.getParcelable("data")
        account = intent.extras!!.getParcelable("account")

        progress =
            SpotsDialog.Builder()
                .setContext(this)
                .build()

        presenter = ProductPresenter(this)

        findViewById<TextView>(R.id.textViewName).text = product?.name

        // Only a non-empty image name is loaded; otherwise the image view keeps whatever the
        // layout gives it.
        if (!product!!.image.isNullOrEmpty()){
            val urlAvatar = "https://images.example/${product!!.image}"
            Picasso.get()
                .load(Uri.parse(urlAvatar))
                .into(findViewById<ImageView>(R.id.imageViewItem))
        }

        try {
            // The Locale is built from the default locale's language code plus the company country
            // code. If formatting throws, the price is retried as a Float, and finally
            // shown as "$" plus two decimals.
            val pesos = NumberFormat.getCurrencyInstance(Locale(Locale.getDefault().language, account!!.company.config.countryCodeLocale))
            val formattedPrice = pesos.format(product!!.price)
            findViewById<TextView>(R.id.textViewTotal).text = formattedPrice
            findViewById<TextView>(R.id.formTotal).text = formattedPrice
        }catch (e: Exception){
            try {
                val pesos = NumberFormat.getCurrencyInstance(Locale(Locale.getDefault().language, account!!.company.config.countryCodeLocale))
                val formattedPrice = pesos.format(product!!.price.toFloat())
                findViewById<TextView>(R.id.textViewTotal).text = formattedPrice
                findViewById<TextView>(R.id.formTotal).text = formattedPrice
            }catch (retryError: Exception){
                findViewById<TextView>(R.id.textViewTotal).text = "$"+FormatUtil.twoDecimals(product!!.price)
                findViewById<TextView>(R.id.formTotal).text = "$"+FormatUtil.twoDecimals(product!!.price)
            }
        }


        try {
            // The comparison lowercases the provider first, so "Stripe" or "STRIPE" also take this
            // branch; any other value leaves isConekta true.
            if (account!!.company.config.paymentProvider.toLowerCase() == "stripe"){
                PaymentConfiguration.init(
                    applicationContext,
                    account!!.company.stripePublicKey
                )
                isConekta = false
                // The request names this product as a "product" resource paid from "movil";
                // stripe() below is the view callback that stores the session id from such a
                // reply.
                val webPay = WebPay()
                webPay.paymentSource = "movil"
                webPay.resourceId = product!!.id
                webPay.paymentType = "product"
                presenter?.stripe(webPay)
            }
        }catch (e: Exception){
        }



        // Every card field is required and the number and CVV are masked, so isValid in the
        // request listener stays false until number, expiry, CVV and cardholder name all pass the
        // form's checks.
        card_form.cardRequired(true)
            .expirationRequired(true)
            .cvvRequired(true)
            .maskCvv(true)
            .cardholderName(CardForm.FIELD_REQUIRED)
            .maskCardNumber(true)
            .setup(this)

        try {
            // Zero or negative stock hides both pay buttons and shows the out-of-stock text
            // instead, so no payment can start from this screen.
            if (product!!.stock <= 0){
                findViewById<Button>(R.id.buttonPayment).visibility = View.GONE
                findViewById<Button>(R.id.buttonRequestPayment).visibility = View.GONE
                findViewById<TextView>(R.id.textViewStock).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textViewStock).text = getString(R.string.no_stock)
            }
        }catch (e: Exception){
        }


        findViewById<ImageView>(R.id.imageViewItem)
            .setOnClickListener {
                // The detail dialog opens only when there is an image to show.
                if (!product!!.image.isNullOrEmpty()){
                    ProductDetailDialog(this, product!!).show()
                }
            }

        // Both URLs carry the product id, branch id and current session token as query parameters;
        // they differ only in the provider path segment.
        urlPay = if (isConekta){
            account!!.company.config.webUrl +
                    "/conekta/external/product/${product!!.id}?branch_id=${account!!.branchId}&token_auth=${Settings.getCurrentToken()}"
        }else{
            account!!.company.config.webUrl +
                    "/stripe/external/product/${product!!.id}?branch_id=${account!!.branchId}&token_auth=${Settings.getCurrentToken()}"
        }



        findViewById<Button>(R.id.buttonPayment)
            .setOnClickListener {

                // Opens the web checkout for whichever provider onCreate chose.
                openWebPay(urlPay)

            }

            // Application ids in this list get white text on both pay buttons and those in the
            // next list get black; any other id keeps the layout's colours.
            if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.dcompany" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.rider" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.rebellion" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.sevencycle" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.trilogia" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.moov" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.dnz" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.forza" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.rackup" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.befit" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.reino_studio") {
                findViewById<Button>(R.id.buttonRequestPayment).setTextColor(Color.WHITE)
                findViewById<Button>(R.id.buttonPayment).setTextColor(Color.WHITE)
        }

        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.levelup" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.womansfit" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.bestronger" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.radstudio" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.byclo" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.cykl" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.tempo" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.leyendasbox" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.animalmove" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.ride_studio" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.otro" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.roner") {

                findViewById<Button>(R.id.buttonRequestPayment).setTextColor(Color.BLACK)
                findViewById<Button>(R.id.buttonPayment).setTextColor(Color.BLACK)
            }

        findViewById<Button>(R.id.buttonRequestPayment)
            .setOnClickListener {
                try {
                    // Disabled once a payment is sent (here for Stripe, in conektaToken for a
                    // card). It is re-enabled by error(), showMessage(), errorPayment(),
                    // errorMemberships() and stripe(). An invalid card only shows the form's errors.
                    if (account!!.company.config.paymentProvider.toLowerCase() == "stripe"){
                        // paymentMethodCreateParams is null when the widget's card input is
                        // incomplete, and let then skips the confirm, so a tap does nothing and
                        // the button stays enabled.
                        findViewById<CardInputWidget>(R.id.cardInputWidget)
                            .paymentMethodCreateParams
                            ?.let { params ->
                                val confirmParams = ConfirmPaymentIntentParams
                                    .createWithPaymentMethodCreateParams(params, paymentIntentClientSecret)
                                // A new Stripe client is built on each tap from the key registered
                                // in onCreate, and it is stored so that onActivityResult reads the
                                // result through the same instance.
                                val stripe = Stripe(
                                    applicationContext,
                                    PaymentConfiguration.getInstance(applicationContext).publishableKey
                                )
                                this.stripe = stripe
                                findViewById<Button>(R.id.buttonRequestPayment).isEnabled = false
                                // The outcome of this confirmation comes back through
                                // onActivityResult, not through a callback here.
                                stripe.confirmPayment(this, confirmParams)
                            }
                    }else{
                        if (card_form.isValid) {
                            conektaToken()
                        } else card_form.validate()
                    }
                }catch (e: Exception){
                    // Any exception thrown in the block above falls back to the Conekta card-form
                    // path.
                    if (card_form.isValid) {
                        conektaToken()
                    } else card_form.validate()
                }
            }

            // For this one application id, the web pay button is labelled with the renew string.
            if(BuildConfig.APPLICATION_ID == "com.taltenex.atom.dnz"){
                findViewById<Button>(R.id.buttonPayment).text = getString(R.string.renew)
            }

    }

    private fun openConekta(productId: String){

        try {
            val url = account!!.company.config.webUrl +
                    "/conekta/external/product/${productId}?token_auth=${Settings.getCurrentToken()}"

            Log.d("openConekta", url)
            WebPayDialog(activity, url, true).show()
        }catch (e: java.lang.Exception){
        }

    }

    /**
     * Every activity result is handed to Stripe's onPaymentResult. A Succeeded status shows the
     * success dialog, and any other status shows the intent's last payment error message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        stripe.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) {
                val paymentIntent = result.intent
                val status = paymentIntent.status
                if (status == StripeIntent.Status.Succeeded) {
                    success()
                } else {
                    // orEmpty turns a missing error into "", so error() then shows just "Payment
                    // failed ".
                    error(paymentIntent.lastPaymentError?.message.orEmpty())
                }
            }

            override fun onError(e: Exception) {
                error(e.toString())
            }
        })
    }

    /**
     * The Stripe widget is not the card form, so the mask here has no last four digits appended.
     */
    fun success(){
        SuccesPaymentDialog(
            this,
            this,
            "**** **** **** ",
            FormatUtil.twoDecimals(product!!.price)
        )
            .show()
    }

    /**
     * Re-enabling first lets the user retry once the error dialog is closed.
     */
    fun error(error: String){
        findViewById<Button>(R.id.buttonRequestPayment).isEnabled = true
        ErrorPaymentDialog(this, "Payment failed $error").show()
    }

    fun conektaToken(){
        // The button stays disabled from here until a presenter callback or the catch below
        // re-enables it, so repeated taps cannot start several token requests.
        findViewById<Button>(R.id.buttonRequestPayment).isEnabled = false
        Conekta.setPublicKey(ConektaConfig().key)
        Conekta.collectDevice(activity)
        // The Card is built from the form's cardholder name, number, CVV, expiry month and expiry
        // year, in that order.
        val card = Card(card_form.getCardholderName(),
            card_form.getCardNumber(),
            card_form.getCvv(),
            card_form.getExpirationMonth(),
            card_form.getExpirationYear())

        val token = Token(activity)
        // The listener receives the token response as JSON; its "id" field is posted to the
        // presenter as the token, together with the product id.
        token.onCreateTokenListener { data ->

            try {
                val conektaPayment = ProcessPaymentItem()
                conektaPayment.productId = product!!.id
                conektaPayment.paymentSource = "movil"
                conektaPayment.token = data.optString("id")

                presenter?.postPayment(conektaPayment)
            }catch (e: Exception){
                // If building or posting the request throws, the button is re-enabled and the
                // exception's message, or its toString when the message is null, is shown.
                findViewById<Button>(R.id.buttonRequestPayment).isEnabled = true
                showMessage(e.message ?: e.toString())
            }
        }

        // create runs only after the listener is registered, so the response already has a
        // handler.
        token.create(card)

    }

    override fun showProgress() {
        progress?.show()
    }

    override fun hideProgress() {
        progress?.dismiss()
    }

    override fun showMessage(message: String?) {
        // A message from the presenter also ends a pending attempt from the button's point of view
        // by enabling it again.
        findViewById<Button>(R.id.buttonRequestPayment).isEnabled = true
        // Requires a non-null message, because of the !!.
        showSnackMessage(this.findViewById(R.id.payment_main), message!!)
    }

    /**
     * Shows the last four digits typed in the card form, and formats the price with the 0.##
     * pattern rather than with two decimals.
     */
    override fun successMemberships() {
        SuccesPaymentDialog(
            this,
            this,
            "**** **** **** ${card_form.getCardNumber().takeLast(4)}",
            format.format(product!!.price.toDouble())
        )
            .show()
    }

    override fun errorMemberships(message: String) {
        findViewById<Button>(R.id.buttonRequestPayment).isEnabled = true
        ErrorPaymentDialog(this, message).show()
    }

    /**
     * Same dialog as successMemberships, but the price goes through FormatUtil.twoDecimals.
     */
    override fun successPayment() {
        SuccesPaymentDialog(
            this,
            this,
            "**** **** **** ${card_form.getCardNumber().takeLast(4)}",
            FormatUtil.twoDecimals(product!!.price)
        )
            .show()
    }

    override fun errorPayment(message: String) {
        findViewById<Button>(R.id.buttonRequestPayment).isEnabled = true
        ErrorPaymentDialog(this, message).show()
    }

    /**
     * Required by ProductContract.View; this screen ignores pending payments, memberships,
     * accounts, product lists, Conekta responses and invalid-session notices.
     */
    override fun loadData(pendingData: List<PendingPayment>) {

    }

    override fun loadMemberships(memberships: List<Memberships>) {

    }

    override fun stripe(stripeResponse: StripeResponse) {
        // The session id is used as the PaymentIntent client secret when the request button
        // confirms a Stripe payment.
        findViewById<Button>(R.id.buttonRequestPayment).isEnabled = true
        paymentIntentClientSecret = stripeResponse.session.id
    }

    /**
     * Shows the message and disables the web pay button, leaving the request button as it is.
     */
    override fun errorStripe(message: String) {
        showSnackMessage(
            this.findViewById(R.id.payment_main),
            message
        )
        findViewById<Button>(R.id.buttonPayment).isEnabled = false
    }

    override fun webPay(webPayResponse: WebPayResponse) {

        try {
            // The payment page gets both the session token and the token returned in the web pay
            // response as query parameters.
            val urlWebPay = account!!.company.config.webUrl + "/payment?token_auth=${Settings.getCurrentToken()}&token_ws=${webPayResponse.webPayInfo.token}"

            // This dialog is built without the true third argument that openWebPay passes.
            WebPayDialog(activity, urlWebPay).show()

        }catch (e: Exception){
        }

    }

    override fun requestAccount(account: Account) {

    }

    override fun loadProductItems(products: List<ProductItem>) {

    }

    private fun openWebPay(url: String){
        try {
            // Passes true as the dialog's third argument, just as openConekta does.
            WebPayDialog(activity, url, true).show()
        }catch (e: java.lang.Exception){
        }

    }

    override fun onAccept() {
        // Reports RESULT_OK with an empty Intent to the launching activity, then closes this
        // screen.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun conekta(conektaResponse: ConectaResponse) {

    }

    override fun showInvalidSession() {

    }
}
