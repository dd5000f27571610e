/*
 * Shows one membership, debt or product for purchase and takes its payment through Stripe, Conekta
 * or a web checkout page, based on the company's configured payment provider. onCreate reads the
 * item and account from the intent extras, shows the price and details, and asks the
 * ProductPresenter to prepare the provider session. The presenter answers through the
 * ProductContract.View callbacks: stripe() stores the PaymentIntent client secret, and conekta()
 * loads the checkout form. The pay button then either confirms the Stripe intent, with its result
 * arriving in onActivityResult, or tokenizes the card with Conekta and posts an inscription.
 * Success dialogs end the activity with RESULT_OK through onAccept.
 */
package com.taltenex.atom.productsdialog.paymentstore

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.braintreepayments.cardform.view.CardForm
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
import com.taltenex.atom.model.product.WebPay
import com.taltenex.atom.model.productmembership.Memberships
import com.taltenex.atom.model.productmembership.ProcessPayment
import com.taltenex.atom.model.productmembership.Promotion
import com.taltenex.atom.model.productsitem.ProductItem
import com.taltenex.atom.modulepayment.ErrorPaymentDialog
import com.taltenex.atom.modulepayment.SuccesPaymentDialog
import com.taltenex.atom.productsdialog.ProductContract
import com.taltenex.atom.productsdialog.ProductPresenter
import com.taltenex.atom.productsdialog.WebPayDialog
import com.taltenex.atom.util.ConektaConfig
import com.taltenex.atom.util.ConektaHelper
import com.taltenex.atom.util.FormatUtil
import com.taltenex.atom.util.Settings
import com.taltenex.atom.util.showSnackMessage
import com.taltenex.atom.util.toMoneyFloat

import dmax.dialog.SpotsDialog

import io.conekta.conektasdk.Card
import io.conekta.conektasdk.Conekta
import io.conekta.conektasdk.Token

import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Activity for a single purchase, acting both as the presenter's view and as the listener for the
 * success dialog's accept button.
 */
class PaymentActivityStore : AppCompatActivity(), SuccesPaymentDialog.OnAcceptListener,ProductContract.View {

    /**
     * True when the caller sets the "isRenew" extra; it only changes the label of the web payment
     * button.
     */
    private var isRenew: Boolean = false
    /**
     * Created in onCreate with this activity as its view, so every network result comes back
     * through the override methods below.
     */
    private var presenter: ProductPresenter? = null
    /**
     * Built anew on each Stripe submit in the pay button listener; onActivityResult reads it to
     * decode the confirmation result.
     */
    private lateinit var stripe: Stripe
    /**
     * Filled only by stripe() from the session id the presenter returns; the Stripe confirm step
     * reads it.
     */
    private lateinit var paymentIntentClientSecret: String
    private lateinit var product: Memberships
    /**
     * Source of the company config, which holds the provider name, web URL, country code and keys,
     * and of the buyer's name, email and phone.
     */
    private lateinit var account: Account
    /**
     * Assigned only when the product carries a promotion with a discount.
     */
    private lateinit var promotion: Promotion
    /**
     * Reference to this activity, passed to the Conekta SDK and to WebPayDialog from inside
     * lambdas and listeners.
     */
    private val activity = this
    /**
     * SpotsDialog that the presenter shows and hides through showProgress and hideProgress.
     */
    private var progress: AlertDialog? = null
    /**
     * Pattern "0.##" keeps at most two decimals and drops trailing zeros, so 400.0 prints "400"
     * and 400.5 prints "400.5".
     */
    private val format = DecimalFormat("0.##")
    /**
     * Starts true and becomes false only when the provider is "stripe", so any other provider, or
     * an exception while reading the config, keeps the Conekta URLs and branches.
     */
    private var isConekta: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_store)
        // Both the "data" and "account" extras are required; the !! operators throw if the caller
        // leaves either out.
        product = intent.extras!!.getParcelable<Memberships>("data")!!
        account = intent.extras!!.getParcelable<Account>("account")!!
        progress = SpotsDialog.Builder().setContext(this).build()
        isRenew = intent.extras!!.getBoolean("isRenew", false)
        presenter = ProductPresenter(this)
        findViewById<TextView>(R.id.textViewStudio).text = account.getCompanyName()
        findViewById<TextView>(R.id.textViewName).text = product?.getDescription()

            // Applies the promotion before anything else reads the price. The discount label shows
            // the old price, and then the stored credit card price is cut by the percentage: 500
            // with a discount of 20 becomes 500 - (500*20)/100 = 400. Every later display and the
            // success dialogs use this reduced value.
            if (product.getPromotion() != null && product.getPromotion().getDiscount() != null){
                promotion = product.getPromotion()!!
                findViewById<TextView>(R.id.textDiscount).text = "${product.getCreditCardPrice().toFloat().toMoneyFloat(account)} - ${promotion?.getDiscount()}% ${getString(R.string.from_discount)}"
                product.setCreditCardPrice(product.getCreditCardPrice() - ((product.getCreditCardPrice()*promotion?.getDiscount()!!)/100))
            }


        // The access text is only set for "per_class" schedules, with the class count placed where
        // the string has "$".
        if(product.getScheduleTypeCd() == "per_class"){
            findViewById<TextView>(R.id.textViewAccess).text = getString(R.string.access_to).replace("$", product.getTotalFitnessClasses().toString())
        }
        // Formats the price as currency using the device language together with the company's
        // country code, for example language "es" with country "MX".
        try {
            val language = Locale.getDefault().language
            val country = account.getCompany().getConfig().getCountryCodeLocale()
            val locale = Locale(language, country)
            val formatter = NumberFormat.getCurrencyInstance(locale)
            val formattedPrice = formatter.format(product.getCreditCardPrice())
            findViewById<TextView>(R.id.textViewTotal).text = formattedPrice
            findViewById<TextView>(R.id.formTotal).text = formattedPrice
        }catch (e:Exception){
            findViewById<TextView>(R.id.textViewTotal).text = "$" + FormatUtil.twoDecimals(product.getCreditCardPrice().toFloat())
            findViewById<TextView>(R.id.formTotal).text =  "$" + FormatUtil.twoDecimals(product.getCreditCardPrice().toFloat())
        }
        // The expiry text uses the duration of the first membership option, converted to days by
        // getDays. Any failure, such as no options or a non-numeric duration, leaves the text as
        // it is.
        try {
            findViewById<TextView>(R.id.textViewExpires).text = getString(R.string.expires_in).replace("$",getDays(product.getMembershipOptions()!![0].getDuration()).toString())
        }catch (e:Exception){

        }

        try {
            // For Stripe, the publishable key is registered and a payment session is requested
            // now, so that stripe() can store the client secret before the user pays.
            val provider = account.getCompany().getConfig().getPaymentProvider()
            when(provider.lowercase(Locale.getDefault())){
                "stripe" -> {
                    PaymentConfiguration.init(
                            applicationContext,
                            account.getCompany().getStripePublicKey()
                    )
                    isConekta = false
                    // Debts send the product id as the payment id, with resource id 1 and type
                    // "debt". Other items send the product id as the resource id, with type
                    // "membership".
                    if (product.getCategory() == "debt"){
                        val pay = WebPay()
                        pay.setPaymentSource("movil")
                        pay.setResourceId(1)
                        pay.setPaymentType("debt")
                        pay.setPaymentId(product.getId()!!)
                        presenter?.stripe(pay)
                    } else{
                        val pay = WebPay()
                        pay.setPaymentSource("movil")
                        pay.setResourceId(product.getId()!!)
                        pay.setPaymentType("membership")
                        presenter?.stripe(pay)
                    }
                }
            }

        }catch (exception: Exception){

        }


        // Sets up the card form with every field required and the card number and CVV masked. Its
        // validity decides whether conectaToken runs.
        findViewById<CardForm>(R.id.card_form)
                .cardRequired(true)
                .expirationRequired(true)
                .cvvRequired(true)
                .maskCvv(true)
                .cardholderName(CardForm.FIELD_REQUIRED)
                .maskCardNumber(true)
                .setup(this)

        findViewById<CardForm>(R.id.card_form).closeSoftKeyboard()
        // Must run after the provider switch above, because isConekta picks between the Conekta
        // and Stripe external package paths. Both URLs carry the branch id and the current session
        // token.
        urlPay = if(isConekta) {
            "${account.getCompany().getConfig().getWebUrl()}/conekta/external/package/${product.getId()}?branch_id=${account.getBranchId()}&token_auth=${Settings.getCurrentToken()}"
        }else{
            "${account.getCompany().getConfig().getWebUrl()}/stripe/external/package/${product.getId()}?branch_id=${account.getBranchId()}&token_auth=${Settings.getCurrentToken()}"
        }

        // For Conekta, a checkout is requested here, and the presenter's answer reaches conekta(),
        // which loads the form into webViewPay.
        when(account.getCompany().getConfig().getPaymentProvider().lowercase(Locale.getDefault())){
            "conekta" ->{
                val pay = WebPay()
                pay.setPaymentSource("movil")
                pay.setResourceId(product!!.getId()!!)
                pay.setPaymentType("membership")
                presenter?.conekta(pay)
            }
        }

        // Opens whichever URL urlPay held when onCreate set it. This button is hidden later unless
        // the type of sale allows a direct purchase.
        findViewById<Button>(R.id.buttonPayment).setOnClickListener {
            openWebPay(urlPay)
        }

        // Button text colors depend on the build's application ID. The first list makes the two
        // payment buttons white.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.dcompany"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rider"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rebellion"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.sevencycle"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.trilogia"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.moov"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.dnz"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.forza"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rackup"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.befit"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.pitbull"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.must_wellness"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rush_cycle"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.reino_studio"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.lift_studio"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.reshape") {
            findViewById<Button>(R.id.buttonRequestPayment).setTextColor(Color.WHITE)
            findViewById<Button>(R.id.buttonPayment).setTextColor(Color.WHITE)
        }

        // This list makes the same two buttons black.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.levelup"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.womansfit"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.bestronger"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.radstudio"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.byclo"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.cykl"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.tempo"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.leyendasbox"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.animalmove"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ride_studio"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.otro"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.roner"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rodare"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ufit") {
            findViewById<Button>(R.id.buttonRequestPayment).setTextColor(Color.BLACK)
            findViewById<Button>(R.id.buttonPayment).setTextColor(Color.BLACK)
        }
        // Only the subscription button's text color changes for this list.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.moov"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.byclo"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.cykl"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.tempo"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.leyendasbox"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.animalmove"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ride_studio"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.befit"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.roner"
                || BuildConfig.APPLICATION_ID == "com.taltenex.atom.roner") {
            findViewById<Button>(R.id.buttonSubscription).setTextColor(Color.BLACK)
        }

        findViewById<TextView>(R.id.textViewSubDetail).visibility = View.GONE
        findViewById<TextView>(R.id.textView8).visibility = View.GONE

        findViewById<TextView>(R.id.textViewDate).visibility = View.GONE

        // Debts hide the access, expiry and date texts, use the second payment title, and choose
        // the class icon unless the schedule type is "product".
        if (product.getCategory() == "debt"){
            findViewById<TextView>(R.id.textViewAccess).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.textViewExpires).visibility = View.GONE
            findViewById<TextView>(R.id.textViewSubDetail).visibility = View.GONE
            findViewById<TextView>(R.id.textView8).visibility = View.GONE
            findViewById<TextView>(R.id.textViewDate).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.textViewTitle).text =  getString(R.string.title_payment_2)
            findViewById<TextView>(R.id.textViewName).text =  product.getDescription()
            if (product.getScheduleTypeCd() != "product"){
                findViewById<ImageView>(R.id.imageView5).setImageResource(R.drawable.ic_class_buy)
            } else{
                findViewById<ImageView>(R.id.imageView5).setImageResource(R.drawable.ic_product_buy)
            }
        }

        // Pay button. With Stripe it confirms the PaymentIntent using the card widget; with any
        // other provider it tokenizes the card form through Conekta.
        findViewById<Button>(R.id.buttonRequestPayment).setOnClickListener {

            try {
                // The button is disabled once a payment is sent (here for Stripe, in
                // conectaToken for a card) to block double submission. It is enabled again by
                // error(), showMessage(), errorMemberships() and stripe(). An invalid card only
                // shows the form's errors.
                when(account.getCompany().getConfig().getPaymentProvider().lowercase(Locale.getDefault())){
                    "stripe" ->{
                        // paymentMethodCreateParams is null when the card widget input is
                        // incomplete, and then nothing happens. If the client secret has not been
                        // set yet, reading it throws, and the catch below takes the card form path
                        // instead.
                        findViewById<CardInputWidget>(R.id.cardInputWidget).paymentMethodCreateParams?.let { paymentMethodCreateParams ->
                            val confirmParams = ConfirmPaymentIntentParams
                                    .createWithPaymentMethodCreateParams(paymentMethodCreateParams, paymentIntentClientSecret)
                            stripe = Stripe(
                                    applicationContext,
                                    PaymentConfiguration.getInstance(applicationContext).publishableKey
                            )
                            findViewById<Button>(R.id.buttonRequestPayment).isEnabled = false
                            // Starts Stripe's confirmation; the result comes back in
                            // onActivityResult.
                            stripe.confirmPayment(this, confirmParams)
                        }
                    }
                    else ->{
                        if (findViewById<CardForm>(R.id.card_form).isValid) {
                            conectaToken()
                        } else findViewById<CardForm>(R.id.card_form).validate()
                    }
                }
            } catch (exception: Exception) {
                if (findViewById<CardForm>(R.id.card_form).isValid) {
                    conectaToken()
                } else findViewById<CardForm>(R.id.card_form).validate()
            }
        }

        // Shows the product's HTML description in a WebView when there is one, and hides the view
        // otherwise.
        if (!product.getBody().isNullOrEmpty()) {
            findViewById<WebView>(R.id.webViewBody).loadDataWithBaseURL("", product.getBody(), "text/html", "UTF-8", "")
            findViewById<WebView>(R.id.webViewBody).setBackgroundColor(Color.parseColor("#F3F3F3"))
            findViewById<WebView>(R.id.webViewBody).visibility = View.VISIBLE
        } else {
            findViewById<WebView>(R.id.webViewBody).visibility = View.GONE
        }
        // Hidden by default; shown again further down only for the "simple_purchase" and "both"
        // types of sale.
        findViewById<Button>(R.id.buttonPayment).visibility = View.GONE

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // Decides whether to show the subscription button and which external URL it opens. Under
        // Conekta, a Conekta plan id is checked first, and return@let skips the Stripe price check
        // whenever that plan id exists, even if the sale type does not allow subscriptions. Under
        // Stripe, only the Stripe price id counts.
        if (isConekta) {
            product.getPublicProps()?.let { props ->
                if (props.getConektaConfig() != null && !props.getConektaConfig()!!.getPlanId().isNullOrEmpty()) {
                    if (product.getTypeOfSale() == "subscription" || product.getTypeOfSale() == "both") {
                        findViewById<Button>(R.id.buttonSubscription).visibility = View.VISIBLE
                        urlExternal = "${account.getCompany().getConfig().getWebUrl()}/conekta/subs/${product.getId()}"
                        Log.d("urlExternal", urlExternal)
                    }
                    return@let
                }
                if (props.getStripeConfig() != null && !props.getStripeConfig()!!.getPriceId().isNullOrEmpty()) {
                    if (product.getTypeOfSale() == "subscription" || product.getTypeOfSale() == "both") {
                        findViewById<Button>(R.id.buttonSubscription).visibility = View.VISIBLE
                        urlExternal = "${account.getCompany().getConfig().getWebUrl()}/stripe/subs/${product.getId()}"
                        Log.d("urlExternal", urlExternal)
                    }
                }
            }
        }else{
            product.getPublicProps()?.let { props ->
                if (props.getStripeConfig() != null && !props.getStripeConfig()!!.getPriceId().isNullOrEmpty()) {
                    if (product.getTypeOfSale() == "subscription" || product.getTypeOfSale() == "both") {
                        findViewById<Button>(R.id.buttonSubscription).visibility = View.VISIBLE
                        urlExternal = "${account.getCompany().getConfig().getWebUrl()}/stripe/subs/${product.getId()}"
                        Log.d("urlExternal", urlExternal)
                    }
                }
            }
        }

        // "frontDesk" items hide both web buttons, so only the card pay button remains.
        if (product.getTypeOfSale() == "frontDesk"){
            findViewById<Button>(R.id.buttonSubscription).visibility = View.GONE
            findViewById<Button>(R.id.buttonPayment).visibility = View.GONE
        }


        if (product.getTypeOfSale() == "simple_purchase"){
            findViewById<Button>(R.id.buttonPayment).visibility = View.VISIBLE
        } else if(product.getTypeOfSale() == "both"){
            findViewById<Button>(R.id.buttonPayment).visibility = View.VISIBLE
        }
        // urlExternal stays empty unless one of the subscription checks above set it.
        findViewById<Button>(R.id.buttonSubscription).setOnClickListener {

            openWebPay(urlExternal)
        }

        if (isRenew){
            findViewById<Button>(R.id.buttonPayment).text = getString(R.string.renew)
        }

    }
    /**
     * Handles the request started by stripe.confirmPayment. A WeakReference to this activity is
     * created here but never read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val weakActivity = WeakReference(this)

        // Handle the result of stripe.confirmPayment
        stripe.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) {
                val paymentIntent = result.intent
                val status = paymentIntent.status
                // Only Succeeded counts as paid. Any other status shows the intent's last error
                // message, or an empty message if it has none.
                if (status == StripeIntent.Status.Succeeded) {
                    success()
                } else {
                    error(paymentIntent.lastPaymentError?.message ?: "")
                }
            }

            override fun onError(e: Exception) {

                error(e.toString())
                // i.e. fail to charge the card, network error, etc.
            }
        })
    }

    /**
     * Success dialog for the Stripe path. The card widget's digits are not read, so the mask has
     * no last four digits, and the price is shown with two decimals.
     */
    fun success(){
        val cardNumber = "**** **** **** "
        val successPaymentDialog = SuccesPaymentDialog(this,this,cardNumber, FormatUtil.twoDecimals(product.getCreditCardPrice().toFloat()))
        successPaymentDialog.show()
    }

     /**
      * Re-enables the pay button so the user can retry, and shows the error dialog with a "Payment
      * failed" prefix.
      */
     fun error(error:String) {
        findViewById<Button>(R.id.buttonRequestPayment).isEnabled = true
        var errorPaymentDialog = ErrorPaymentDialog(this, "Payment failed " + error)
        errorPaymentDialog.show()
    }

    /**
     * Converts a duration such as "amount.unit" into days. "2.weeks" gives 14, "1.month" gives 30,
     * "1.year" gives 360, and a bare "5" counts as 5 days. Unknown units return the amount
     * unchanged, and a non-numeric amount throws, which onCreate catches.
     */
    private fun getDays(days:String): Int {
        val d = days.split('.')

        val tim = if(d.size == 2){
            d[0].toInt()
        } else {
            d[0].toInt()
        }
        val typ = if(d.size == 2){
            d[1]
        } else{
            "days"
        }

        return when(typ){
            "day","days" -> tim
            "week", "weeks" -> tim * 7
            "month", "months" -> tim * 30
            "year", "years" -> tim * 360
            else -> tim

        }
    }

    /**
     * Card path for non-Stripe providers. It disables the pay button, sets the Conekta public key,
     * collects device data, and builds a Card from the card form fields.
     */
    fun conectaToken(){
        findViewById<Button>(R.id.buttonRequestPayment).isEnabled = false
        Conekta.setPublicKey(ConektaConfig().getKey())
        Conekta.collectDevice(activity)
        val card = Card(
                findViewById<CardForm>(R.id.card_form).getCardholderName(),
                findViewById<CardForm>(R.id.card_form).getCardNumber(), //card number
                findViewById<CardForm>(R.id.card_form).cvv, //cvc
                findViewById<CardForm>(R.id.card_form).getExpirationMonth(), //exp_month
                findViewById<CardForm>(R.id.card_form).getExpirationYear()) //exp_year

        val token = Token(activity)
        // Runs when Conekta returns a token. Its "id" becomes the payment token in the
        // ProcessPayment sent to postInscription. The presenter then replies through
        // successMemberships, errorMemberships or showMessage, each of which re-enables the button
        // except on success.
        token.onCreateTokenListener { data ->
            try {
                val processPayment = ProcessPayment()
                processPayment.setCompany(account.getCompany().getPermalink())
                processPayment.setName(account.getName())
                processPayment.setEmail(account.getEmail())
                processPayment.setEmailConfirmation(account.getEmail())
                processPayment.setPassword("YOUR_DEFAULT_PASSWORD")
                processPayment.setPasswordConfirmation("YOUR_DEFAULT_PASSWORD")
                processPayment.setPhone(account.getPhone() ?: "5555555555")
                // The membership id sent is the product id as a string.
                processPayment.setMembershipId(product?.getId().toString())
                processPayment.setPaymentSource("movil")
                processPayment.setToken(data.optString("id"))

                presenter?.postInscription(processPayment)
            } catch (exc: Exception) {
                findViewById<Button>(R.id.buttonRequestPayment).isEnabled = true
                showMessage(exc.message ?: exc.toString())
            }
        }
        // Tokenization starts here, after the listener is attached, so the listener can receive
        // the callback.
        token.create(card)
    }

    override fun showProgress() {
        progress?.show()
    }

    override fun hideProgress() {
        progress?.dismiss()
    }

    /**
     * Called by the presenter and by local error handlers. It re-enables the pay button and shows
     * the message as a snackbar; a null message throws at the !!.
     */
    override fun showMessage(message: String?) {
        findViewById<Button>(R.id.buttonRequestPayment).isEnabled = true
        showSnackMessage(findViewById<ConstraintLayout>(R.id.payment_main), message!!)
    }

    /**
     * Card path success dialog. It shows the last four digits from the card form and the
     * discounted price formatted with "0.##".
     */
    override fun successMemberships() {
        val cardNumber = "**** **** **** " + findViewById<CardForm>(R.id.card_form).getCardNumber().takeLast(4)
        val successPaymentDialog = SuccesPaymentDialog(this,this,cardNumber,
                format.format(product.getCreditCardPrice()))
        successPaymentDialog.show()
    }

    override fun errorMemberships(message: String) {
        findViewById<Button>(R.id.buttonRequestPayment).isEnabled = true
        var errorPaymentDialog = ErrorPaymentDialog(this, message)
        errorPaymentDialog.show()
    }

    /**
     * Shows the Stripe error as a snackbar and disables the web payment button. The card pay
     * button is left as it is.
     */
    override fun errorStripe(message: String) {
        showSnackMessage(findViewById<ConstraintLayout>(R.id.payment_main), message)
        findViewById<Button>(R.id.buttonPayment).isEnabled = false
    }

    /**
     * Builds the checkout URL from the company web URL, the session token and the returned
     * token_ws, then opens it in a WebPayDialog. Any failure is shown as a message.
     */
    override fun webPay(webPayResponse: WebPayResponse) {
        try {
            val url =
                    "${account.getCompany().getConfig().getWebUrl()}/payment?token_auth=${Settings.getCurrentToken()}&token_ws=${webPayResponse.getWebPayInfo().getToken()}"

            WebPayDialog(activity, url).show()
        } catch (e: Exception) {
            showMessage(e.message ?: e.toString())
        }
    }

    /**
     * Stores the returned session id as the PaymentIntent client secret and enables paying, so
     * confirmation can only use the secret for this product.
     */
    override fun stripe(stripeResponse: StripeResponse) {
        findViewById<Button>(R.id.buttonRequestPayment).isEnabled = true
        paymentIntentClientSecret = stripeResponse.getSession().getId()
    }

    /**
     * Set in onCreate and read by the button listeners. urlPay feeds the web payment button, and
     * urlExternal feeds the subscription button.
     */
    var urlPay = ""
    var urlExternal = ""

    private fun openWeb(url:String){

    }

    private fun openConekta(productId:String){
        try {
            val url =
                    "${account.getCompany().getConfig().getWebUrl()}/conekta/external/package/$productId?token_auth=${Settings.getCurrentToken()}"
            WebPayDialog(activity, url, true).show()
        } catch (e: Exception) {

        }
    }

    /**
     * Turns on DOM storage, JavaScript and related WebView settings before loading, so the
     * checkout HTML built from the returned checkout id can run. Both ids are required by !!.
     */
    override fun conekta(conektaResponse: ConectaResponse) {
        findViewById<WebView>(R.id.webViewPay).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webViewPay).settings.allowContentAccess = true
        findViewById<WebView>(R.id.webViewPay).settings.javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(R.id.webViewPay).settings.loadsImagesAutomatically = true
        findViewById<WebView>(R.id.webViewPay).settings.javaScriptEnabled = true

        findViewById<WebView>(R.id.webViewPay).loadDataWithBaseURL("",ConektaHelper().form(conektaResponse.getCheckout()!!.getId()!!), "text/html", "UTF-8", "")
        findViewById<WebView>(R.id.webViewPay).setBackgroundColor(Color.parseColor("#F3F3F3"))
    }

    /**
     * Opens the given URL in a WebPayDialog with its flag set to true. Exceptions while showing
     * the dialog are ignored.
     */
    private fun openWebPay(url:String){

        try {
            WebPayDialog(activity,url, true).show()
        } catch (e: Exception) {

        }
    }

    /**
     * Called when the user accepts either success dialog. It returns RESULT_OK with an empty
     * intent and closes the screen.
     */
    override fun onAccept() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * This callback and the ones below have empty bodies, so presenter calls to them change
     * nothing on this screen.
     */
    override fun successPayment() {

    }

    override fun errorPayment(message: String) {

    }

    override fun requestAccount(account: Account) {

    }

    override fun loadData(pendingData: List<PendingPayment>) {

    }

    override fun loadProductItems(products: List<ProductItem>) {

    }

    override fun loadMemberships(memberships: List<Memberships>) {

    }

    override fun showInvalidSession() {

    }

}
