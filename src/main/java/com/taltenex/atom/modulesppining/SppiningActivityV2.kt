/*
 * Shows the detail screen of one fitness class passed in the launching intent under "data", and
 * lets the user reserve a place, join the waiting list or open the invite screen. onCreate reads
 * the class and the user id, then fills the toolbar, the image or seat grid, the assistants, the
 * description WebView, the times and the seat spinner, and creates the presenter last. Tapping a
 * reserve button goes through fnAddClass, which calls the presenter. The presenter answers through
 * the BikeContract.View callbacks, which dismiss the progress dialog and either close the screen
 * or re-enable reserving. The canReserve flag is the state these steps share. changeColor sets it,
 * fnAddClass clears it and the error callbacks reset it, so a second request is blocked until an
 * answer arrives.
 */
package com.taltenex.atom.modulesppining

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.squareup.picasso.Picasso
import com.taltenex.atom.BuildConfig
import com.taltenex.atom.R
import com.taltenex.atom.adapter.SpiningAdapterV2
import com.taltenex.atom.bike.BikeContract
import com.taltenex.atom.bike.BikePresenter
import com.taltenex.atom.model.account.Account
import com.taltenex.atom.model.classe.Assistant
import com.taltenex.atom.model.classe.Classe
import com.taltenex.atom.util.Settings
import com.taltenex.atom.util.showSnackMessage

import de.hdodenhof.circleimageview.CircleImageView

import dmax.dialog.SpotsDialog

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class SppiningActivityV2 : AppCompatActivity(), BikeContract.View {
    /**
     * Set in loadSpinner when any of the account's memberships is shareable; only then is the
     * invite button styled and shown.
     */
    private var isAvailable: Boolean = false
    private var account: Account? = null
    /**
     * The class being shown; it must be set first in onCreate because initToolbar, setImage and
     * every later step dereference it.
     */
    lateinit var data: Classe
    /**
     * Current user's id from the "idUser" extra, 0 when the extra is absent; it is matched against
     * assistant and waiting-list ids to tell whether the user already holds a place.
     */
    private var idUser: Int = 0
    lateinit var presenter: BikeContract.Presenter
    lateinit var dialog: AlertDialog
    private var spAdapter: ArrayAdapter<*>? = null
    /**
     * Gate for the reserve buttons: changeColor sets it from the user's state, fnAddClass clears
     * it when a request starts, and showMessage and errorMessge set it back so the user can retry.
     */
    private var canReserve: Boolean = true
    var adapter: SpiningAdapterV2? = null
    /**
     * Read again from the same "data" extra; this is the value handed on to InviteActivity.
     */
    private lateinit var dataClasse: Classe
    var bike: String = "0"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sppining_v2)
        data = intent.extras!!.getParcelable("data")!!
        dataClasse = intent.extras!!.getParcelable("data")!!
        idUser = intent.extras!!.getInt("idUser")

        // initToolbar and setImage need the content view and data set above, so they must stay
        // after these lines.
        initToolbar()
        setImage()

        // Builds with this application ID never show the assistants strip; setAssistants repeats
        // the same check so it does not make the strip visible again.
        if(BuildConfig.APPLICATION_ID.equals("com.taltenex.atom.reino_studio")){
            findViewById<LinearLayout>(R.id.linearLayoutAssistants).visibility = View.GONE
        }

        // The session account is read before loadSpinner, which looks at its memberships, and
        // before inviteOpen, which needs its id.
        account = Settings.getUserSession()

        // When the class needs no seat reference, the plain reserve button is used, and the
        // spinner, its accept button, the class image and the assigned-place row are hidden.
        // Otherwise the plain button is hidden and the spinner path is used. imageViewGym's
        // visibility is decided here, after setImage has already chosen the containers.
        if (!data?.fitnessClassesCategory!!.isRequireRef) {
            findViewById<Spinner>(R.id.spPlace).visibility = View.GONE
            findViewById<Button>(R.id.buttonAcceptOk).visibility = View.GONE
            findViewById<ImageView>(R.id.imageViewGym).visibility = View.GONE
            findViewById<LinearLayout>(R.id.linearLayout3).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.buttonAccept).visibility = View.GONE
            findViewById<ImageView>(R.id.imageViewGym).visibility = View.VISIBLE
        }
        setAssistants()

        // URLs containing android_asset stay in the WebView, because returning false lets it load
        // them. Every other URL goes to an ACTION_VIEW intent, and returning true stops the
        // WebView from following it.
        findViewById<WebView>(R.id.webViewDescription).setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                if (url.contains("android_asset")) {
                    return false
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    return true
                }
            }
        })
        val configWebView = findViewById<WebView>(R.id.webViewDescription).settings

        // A fixed 16 font size, single-column layout and JavaScript shape how the description HTML
        // renders.
        configWebView.minimumFontSize = 16
        configWebView.loadWithOverviewMode = true
        configWebView.javaScriptEnabled = true
        configWebView.defaultFontSize = 16
        configWebView.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        try {
            // The description is loaded as HTML with an empty base URL; any exception here is
            // ignored, so the rest of the screen still gets filled.
            findViewById<WebView>(R.id.webViewDescription).loadDataWithBaseURL(
                "",
                data.description,
                "text/html; charset=utf-8",
                "UTF-8",
                ""
            )
        } catch (e: Exception) {
        }
        // The progress dialog is only built here; fnAddClass shows it and the presenter callbacks
        // dismiss it.
        dialog = SpotsDialog.Builder().setContext(this).build()
        findViewById<TextView>(R.id.txtInstructor).text = data.coach.name
        findViewById<TextView>(R.id.txtQuantity).text = (data.availableCapacity).toString()
        loadSpinner()
        // startAt and endAt arrive as day-month-year with 24-hour time. The date line uses the
        // default locale's short day and month names. The hour line joins the two times, so a
        // start of 18:30 and an end of 19:15 give "18:30-19:15".
        val simpleDateFormatEntrada = SimpleDateFormat("dd-MM-yyyy HH:mm")
        val simpleDateFormatSalida =
            SimpleDateFormat("HH:mm")
        val simpleDateFormatFecha = SimpleDateFormat("EEE, d MMM yyyy")
        // Both values are parsed before either view is written. If either fails to parse, both
        // texts keep their layout defaults and only the stack trace is printed.
        try {
            val date: Date = simpleDateFormatEntrada.parse(data.startAt)
            val dateEnd: Date = simpleDateFormatEntrada.parse(data.endAt)
            findViewById<TextView>(R.id.txtDate).text = simpleDateFormatFecha.format(date)
            findViewById<TextView>(R.id.txtHour).text =
                simpleDateFormatSalida.format(date) + "-" + simpleDateFormatSalida.format(dateEnd)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // The presenter is created last, but it is only used from button clicks through
        // fnAddClass, which cannot run before onCreate returns.
        presenter = BikePresenter(this)
    }

    /**
     * Chooses between the seat grid and the category image. With no imageUrl, the GridView gets a
     * SpiningAdapterV2 over the assistants and capacity and the grid is shown; if the class needs
     * no seat reference, both containers end up hidden. With an imageUrl, the grid is hidden and
     * the image is loaded into imageViewGym from a fixed host prefix joined with imageUrl.
     */
    private fun setImage() {
        if (data.fitnessClassesCategory.imageUrl.isNullOrEmpty()) {
            adapter = SpiningAdapterV2(this, data.assistants, data.capacity)
            findViewById<GridView?>(R.id.gvBikes).adapter = adapter
            findViewById<ConstraintLayout>(R.id.containerImage).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.containerGrid).visibility = View.VISIBLE
            if (!data.fitnessClassesCategory!!.isRequireRef ) {
                findViewById<ConstraintLayout>(R.id.containerGrid).visibility = View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(R.id.containerGrid).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.containerImage).visibility = View.VISIBLE
            val uriImage =
                Uri.parse("https://s3.amazonaws.com/example-images/" + data.fitnessClassesCategory.imageUrl)
            GlideToVectorYou.justLoadImage(
                this,
                uriImage,
                findViewById<ImageView?>(R.id.imageViewGym)
            )
        }
    }

    /**
     * Builds the seat choices and wires every action button. The list always begins with the
     * select-your-place prompt at index 0, so the spinner's selectedItem is never null and
     * fnAddClass can compare it with the prompt text. Seats 1..capacity are added when inClass
     * says they are free; for example, capacity 4 with assistants holding refs "2" and "4" gives
     * [prompt, "1", "3"].
     */
    private fun loadSpinner() {
        val list = ArrayList<String>()
        list.add(getText(R.string.select_your_place).toString())
        val capacity = this.data!!.capacity
        var seat = 1
        while (seat <= capacity) {
            if (inClass(this.data!!.assistants, seat)) {
                list.add(seat.toString())
            }
            // Leaving here before seat++ keeps seat from overflowing when capacity is Int.MAX_VALUE.
            // With a capacity of 0 or below, the list holds only the prompt.
            if (seat == capacity) break
            seat++
        }
        spAdapter = ArrayAdapter<String>(
            this,
            R.layout.item_spinner_gray,
            list
        )
        findViewById<Spinner>(R.id.spPlace).adapter = (spAdapter)

        // Both reserve buttons are styled from isInCLass: -1 when the user is already an
        // assistant, otherwise the free capacity. Each call also sets canReserve, so the value
        // left is the one from the second call, which uses the same input.
        changeColor(findViewById<Button>(R.id.buttonAccept),  isInCLass(data), data)

        changeColor(findViewById<Button>(R.id.buttonAcceptOk),  isInCLass(data), data)

        // If account or its memberships is null, the !! throws inside the try and isAvailable
        // stays false, so the invite button is not touched.
        try {
            for (a in account?.memberships!!) {
                if (a.membership.publicProps.shareable) {
                    isAvailable = true
                    break
                }
            }
        } catch (e: Exception) {}
        if (isAvailable)
            changeColorInvite(
                findViewById<Button>(R.id.buttonInvite), data.availableCapacity
            )
        // A non-empty ref means the user already holds a seat. The $ in place_class is replaced by
        // it, so ref "7" turns "Place $" into "Place 7". The place row is then shown, and the
        // spinner and both reserve buttons are hidden.
        if (placeInClass(data) != "") {
            findViewById<TextView>(R.id.textViewPlace).text =
                getString(R.string.place_class).replace("$", placeInClass(data))
            findViewById<LinearLayout>(R.id.linearLayout3).visibility = View.VISIBLE
            findViewById<Spinner>(R.id.spPlace).visibility = View.GONE
            findViewById<Button>(R.id.buttonAcceptOk).visibility = View.GONE
            findViewById<Button>(R.id.buttonAccept).visibility = View.GONE
        }

        // canReserve is checked here and again in fnAddClass, so taps while a request is pending
        // do nothing.
        findViewById<Button>(R.id.buttonAccept).setOnClickListener {
            if (canReserve) {
                fnAddClass()
            }
        }

        findViewById<Button>(R.id.buttonAcceptOk).setOnClickListener {
            if (canReserve) {
                fnAddClass()
            }
        }

        findViewById<Button>(R.id.buttonInvite).setOnClickListener {
            inviteOpen()
        }
    }

    /**
     * account!! throws if no session was read in onCreate; the class passed on is dataClasse, not
     * data.
     */
    private fun inviteOpen() {
        val intent = Intent(this, InviteActivity::class.java)
        intent.putExtra("data", dataClasse)
        intent.putExtra("idUser", account!!.id)
        startActivity(intent)
    }

    /**
     * Fills the assistants strip. Indexes 0 to 4 load a non-empty avatarFileName into
     * imgAvatar1..imgAvatar5 and make that avatar visible. Only the first two names go into the
     * text, the second followed by lbl_more_assist, so assistants A, B, C give "A, B " plus that
     * label. Index 5 shows how many assistants there are from the sixth on, so 8 assistants give
     * "3+". Indexes above 5 match no branch.
     */
    private fun setAssistants() {
        var builder = StringBuilder()
        for ((i, a) in data.assistants.withIndex()) {
            when (i) {
                0 -> {
                    if (a.avatarFileName != null && a.avatarFileName != "") {
                        Picasso.get().load(a.avatarFileName)
                            .into(findViewById<CircleImageView>(R.id.imgAvatar1))
                        findViewById<CircleImageView>(R.id.imgAvatar1).visibility = View.VISIBLE
                    }
                    builder.append(a.name)
                }
                1 -> {
                    if (a.avatarFileName != null && a.avatarFileName != "") {
                        Picasso.get().load(a.avatarFileName)
                            .into(findViewById<CircleImageView>(R.id.imgAvatar2))
                        findViewById<CircleImageView>(R.id.imgAvatar2).visibility = View.VISIBLE
                    }
                    builder.append(
                        java.lang.String.format(
                            ", %s %s", a.name, getString(
                                R.string.lbl_more_assist
                            )
                        )
                    )
                }
                2 -> {
                    if (a.avatarFileName != null && a.avatarFileName != "") {
                        Picasso.get().load(a.avatarFileName)
                            .into(findViewById<CircleImageView>(R.id.imgAvatar3))
                        findViewById<CircleImageView>(R.id.imgAvatar3).visibility = View.VISIBLE
                    }
                }
                3 -> {
                    if (a.avatarFileName != null && a.avatarFileName != "") {
                        Picasso.get().load(a.avatarFileName)
                            .into(findViewById<CircleImageView>(R.id.imgAvatar4))
                        findViewById<CircleImageView>(R.id.imgAvatar4).visibility = View.VISIBLE
                    }
                }
                4 -> {
                    if (a.avatarFileName != null && a.avatarFileName != "") {
                        Picasso.get().load(a.avatarFileName)
                            .into(findViewById<CircleImageView>(R.id.imgAvatar5))
                        findViewById<CircleImageView>(R.id.imgAvatar5).visibility = View.VISIBLE
                    }
                }
                5 -> {
                    findViewById<TextView>(R.id.txtNumAssit).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txtNumAssit).text =
                        java.lang.String.format("%d+", data.assistants.size - i)
                }
            }
        }

        if(!BuildConfig.APPLICATION_ID.equals("com.taltenex.atom.reino_studio")){
            findViewById<LinearLayout>(R.id.linearLayoutAssistants).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.txtAssistans).text = builder
    }

    /**
     * Returns true when no assistant's memberFitnessClass.ref equals pos as text, meaning the seat
     * is free. With no free capacity, the compared value becomes -1, which matches no seat ref
     * other than a literal "-1". Every seat is then listed and can be picked for the waiting list.
     */
    private fun inClass(list: List<Assistant>, pos: Int): Boolean {
        var position = pos
        if (this.data!!.availableCapacity <= 0) {
            position = -1
        }
        for (assistant in list) {
            if (assistant.memberFitnessClass.ref == position.toString()) return false
        }
        return true
    }

    /**
     * Returns -1 when idUser is among the assistants, else availableCapacity; changeColor reads -1
     * as already reserved, 0 as full and a positive value as open.
     */
    private fun isInCLass(classe: Classe): Int {
        for (assistant in classe.assistants) {
            if (assistant.id == idUser) {
                return -1
            }
        }
        return classe.availableCapacity
    }

    /**
     * Returns -1 when idUser is on the waiting list, else 0; only the full-class branch of
     * changeColor asks.
     */
    private fun isInList(classe: Classe): Int {
        for (assistant in classe.waitingList) {
            if (assistant.id == idUser) {
                return -1
            }
        }
        return 0
    }

    /**
     * Returns the user's seat ref, or "" when the user is not an assistant or the ref is null. As
     * a side effect it hides buttonAccept when the user is found.
     */
    private fun placeInClass(classe: Classe): String {
        for (assistant in classe.assistants) {
            if (assistant.id == idUser) {
                findViewById<Button>(R.id.buttonAccept).visibility = View.GONE;
                return assistant.memberFitnessClass.ref ?: ""
            }
        }
        return ""
    }

    /**
     * Styles a reserve button by the value from isInCLass and sets canReserve. Any positive value
     * gives the build's color set, the reserve label and allows reserving. Any negative value,
     * including -1, gives the reserved label, a transparent style, hides the button and blocks
     * reserving. The background must be a GradientDrawable, or the cast throws.
     */
    private fun changeColor(btn: Button, available: Int, classe: Classe?) {
        val shape = btn.background


        when (available) {
            in 1..Int.MAX_VALUE -> {
                // Colors depend on the build's application ID. One ID uses yellow with white text,
                // and four use black with white text. A long list uses blueRider with white text,
                // switched to black text for a subset of them. All others use available_place with
                // place_color_text.
                when(BuildConfig.APPLICATION_ID){
                    "com.taltenex.atom.extremefit" ->{
                        (shape as GradientDrawable).setColor(
                            ContextCompat.getColor(
                                this,
                                R.color.yellow_main
                            )
                        )
                        shape.setStroke(2, ContextCompat.getColor(this, R.color.yellow_main))
                        btn.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }
                    "com.taltenex.atom.dcompany", "com.taltenex.atom.rebellion", "com.taltenex.atom.forza", "com.taltenex.atom.rackup" -> {
                        (shape as GradientDrawable).setColor(ContextCompat.getColor(this, R.color.black))
                        shape.setStroke(2, ContextCompat.getColor(this, R.color.black))
                        btn.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }
                    "com.taltenex.atom.rider", "com.taltenex.atom.sevencycle", "com.taltenex.atom.levelup", "com.taltenex.atom.womansfit", "com.taltenex.atom.bestronger", "com.taltenex.atom.radstudio", "com.taltenex.atom.trilogia", "com.taltenex.atom.sprint", "com.taltenex.atom.rolo", "com.taltenex.atom.giro", "com.taltenex.atom.moov", "com.taltenex.atom.byclo", "com.taltenex.atom.cykl", "com.taltenex.atom.tempo", "com.taltenex.atom.leyendasbox", "com.taltenex.atom.animalmove", "com.taltenex.atom.ride_studio", "com.taltenex.atom.dnz", "com.taltenex.atom.befit", "com.taltenex.atom.roner", "com.taltenex.atom.reino_studio", "com.taltenex.atom.pitbull", "com.taltenex.atom.must_wellness", "com.taltenex.atom.rush_cycle", "com.taltenex.atom.rodare", "com.taltenex.atom.ufit", "com.taltenex.atom.lift_studio", "com.taltenex.atom.reshape" ->{
                        (shape as GradientDrawable).setColor(
                            ContextCompat.getColor(
                                this,
                                R.color.blueRider
                            )
                        )
                        shape.setStroke(2, ContextCompat.getColor(this, R.color.blueRider))
                        btn.setTextColor(ContextCompat.getColor(this, R.color.white))
                        if(BuildConfig.APPLICATION_ID == "com.taltenex.atom.levelup" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.womansfit" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.bestronger" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.radstudio" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.byclo" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.cykl" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.tempo" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.leyendasbox" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.animalmove" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ride_studio" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.otro" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.roner" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rodare" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ufit"){
                            btn.setTextColor(ContextCompat.getColor(this, R.color.black))
                        }
                    }
                    else->{
                        (shape as GradientDrawable).setColor(
                            ContextCompat.getColor(
                                this,
                                R.color.available_place
                            )
                        )
                        shape.setStroke(
                            2, ContextCompat.getColor(
                                this,
                                R.color.available_place
                            )
                        )
                        btn.setTextColor(ContextCompat.getColor(this, R.color.place_color_text))
                    }
                }
                btn.text = getText(R.string.reserve)
                canReserve = true
            }
            // A full class shows the waiting-list label, and canReserve keeps its value, so
            // fnAddClass can still send a waiting-list request. Only a user already on the list
            // gets the in-list label, a hidden spinner and blocked reserving.
            0 -> {
                // For one application ID the button is made INVISIBLE, which keeps its space in
                // the layout; the rest of the styling still runs.
                if (BuildConfig.APPLICATION_ID.equals("com.taltenex.atom.trilogia")) {
                    btn.visibility = View.INVISIBLE
                }
                (shape as GradientDrawable).setColor(ContextCompat.getColor(this, R.color.list_place))
                shape.setStroke(2, ContextCompat.getColor(this, R.color.list_place))
                btn.setTextColor(ContextCompat.getColor(this, R.color.place_color_text))
                btn.text = getText(R.string.waiting_list)
                if (isInList(classe!!) == -1) {
                    btn.text = getText(R.string.in_waiting_list)
                    findViewById<Spinner>(R.id.spPlace).visibility = View.GONE
                    canReserve = false
                }
            }
            else -> {
                (shape as GradientDrawable).setColor(ContextCompat.getColor(this, android.R.color.transparent))
                shape.setStroke(2, ContextCompat.getColor(this, android.R.color.transparent))
                btn.setTextColor(ContextCompat.getColor(this, R.color.place_color_text))
                btn.text = getText(R.string.reserved)
                canReserve = false
                btn.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the invite button with the same per-build colors as changeColor when at least one
     * place is free, and hides it at 0 or below. Unlike changeColor, it sets no label and does not
     * touch canReserve.
     */
    private fun changeColorInvite(btn: Button, available: Int) {
        val shape = btn.background

        when (available) {
            in 1..Int.MAX_VALUE -> {
                btn.visibility = View.VISIBLE

                when (BuildConfig.APPLICATION_ID) {
                    "com.taltenex.atom.extremefit" -> {
                        (shape as GradientDrawable).setColor(ContextCompat.getColor(this, R.color.yellow_main) )
                        shape.setStroke(2, ContextCompat.getColor(this, R.color.yellow_main))
                        btn.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }
                    "com.taltenex.atom.dcompany", "com.taltenex.atom.rebellion", "com.taltenex.atom.forza", "com.taltenex.atom.rackup" -> {
                        (shape as GradientDrawable).setColor(ContextCompat.getColor(this, R.color.black))
                        shape.setStroke(2, ContextCompat.getColor(this, R.color.black))
                        btn.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }
                    "com.taltenex.atom.rider", "com.taltenex.atom.sevencycle", "com.taltenex.atom.levelup", "com.taltenex.atom.womansfit", "com.taltenex.atom.bestronger", "com.taltenex.atom.radstudio", "com.taltenex.atom.trilogia", "com.taltenex.atom.sprint", "com.taltenex.atom.rolo", "com.taltenex.atom.giro", "com.taltenex.atom.moov", "com.taltenex.atom.byclo", "com.taltenex.atom.cykl", "com.taltenex.atom.tempo", "com.taltenex.atom.leyendasbox", "com.taltenex.atom.animalmove", "com.taltenex.atom.ride_studio", "com.taltenex.atom.dnz", "com.taltenex.atom.befit", "com.taltenex.atom.roner", "com.taltenex.atom.reino_studio", "com.taltenex.atom.pitbull", "com.taltenex.atom.must_wellness", "com.taltenex.atom.rush_cycle", "com.taltenex.atom.reino_studio", "com.taltenex.atom.rodare", "com.taltenex.atom.ufit", "com.taltenex.atom.lift_studio", "com.taltenex.atom.reshape" ->{
                        (shape as GradientDrawable).setColor(ContextCompat.getColor(this, R.color.blueRider))
                        shape.setStroke(2, ContextCompat.getColor(this, R.color.blueRider))
                        btn.setTextColor(ContextCompat.getColor(this, R.color.white))
                        if(BuildConfig.APPLICATION_ID == "com.taltenex.atom.levelup" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.womansfit" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.bestronger" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.radstudio" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.byclo" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.cykl" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.tempo" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.leyendasbox" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.animalmove" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ride_studio" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.roner" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.rodare" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.ufit"){
                            btn.setTextColor(ContextCompat.getColor(this, R.color.black))
                        }
                    }
                    else->{
                        (shape as GradientDrawable).setColor(ContextCompat.getColor(this, R.color.available_place))
                        shape.setStroke(2, ContextCompat.getColor(this, R.color.available_place))
                        btn.setTextColor(ContextCompat.getColor(this, R.color.place_color_text))
                    }
                }

            }

            else -> {
                btn.visibility = View.GONE
            }
        }
    }

    /**
     * The title goes into the custom toolbar_title view, so the action bar's own title is turned
     * off. The up arrow and home display are turned on, then changeToolbarDesignDark swaps the
     * colors and the back icon.
     */
    private fun initToolbar() {
        findViewById<TextView>(R.id.toolbar_title).text = data!!.title
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
        }
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
        }
        changeToolbarDesignDark()
    }

    /**
     * Must run after setSupportActionBar, because the back icon is set through supportActionBar,
     * which is null before that.
     */
    private fun changeToolbarDesignDark() {
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        findViewById<TextView>(R.id.toolbar_title).setTextColor(ContextCompat.getColor(this, R.color.black))
        val drawable = resources.getDrawable(R.drawable.ic_back_chrono)
        supportActionBar?.setHomeAsUpIndicator(drawable)
    }

    /**
     * Up navigation behaves like the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Called by the presenter after a seat reservation succeeds. The dialog closes, a confirmation
     * toast shows and the screen finishes, so canReserve is not reset.
     */
    override fun succesBike() {
        dialog!!.dismiss()
        Toast.makeText(this, getString(R.string.msg_succes_add_sppining), Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * Same flow for a successful waiting-list request, with the waiting-list message.
     */
    override fun successList() {
        dialog!!.dismiss()
        Toast.makeText(this, getString(R.string.msg_waiting_add), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun successInvite(message: String) {
        TODO("Not yet implemented")
    }

    override fun showProgress() {
    }

    /**
     * Only dismisses the dialog; canReserve keeps its value.
     */
    override fun hideProgress() {
        dialog!!.dismiss()
    }

    /**
     * The message text is not shown; the call only re-enables reserving and closes the dialog.
     */
    override fun showMessage(message: String) {
        canReserve = true
        dialog!!.dismiss()
    }

    /**
     * Re-enables reserving so the user can retry, closes the dialog and shows the message in a
     * snackbar on the root layout when that layout is found.
     */
    override fun errorMessge(message: String) {
        canReserve = true
        dialog!!.dismiss()
        findViewById<ConstraintLayout>(R.id.main_sppining)?.showSnackMessage(message)
    }

    override fun errorInvite(message: String) {
        TODO("Not yet implemented")
    }

    override fun showInvalidSession() {
    }

    /**
     * Sends the reservation. place is the spinner's selected text, which stays the prompt when
     * nothing was picked or the spinner is hidden. A request goes out only when no seat reference
     * is needed or a real seat was chosen; otherwise the prompt is shown as a snackbar.
     */
    private fun fnAddClass() {
        val place = findViewById<Spinner>(R.id.spPlace).selectedItem.toString()
        if (!data?.fitnessClassesCategory!!.isRequireRef || place != getText(R.string.select_your_place).toString()) {
            dialog.show()
            if (canReserve) {
                // Cleared before calling the presenter so another tap cannot send a second
                // request; the presenter's error callbacks set it back.
                canReserve = false
                // With a seat reference, the chosen seat is sent: free capacity above 0 requests
                // that seat, with false as the third argument, and 0 or below joins the waiting
                // list for it. Without a seat reference, the same split is made with an empty
                // place string.
                if (data?.fitnessClassesCategory!!.isRequireRef) {
                    if (data?.availableCapacity!! > 0) {
                        if (place != getText(R.string.select_your_place).toString()) {
                            presenter!!.onRequestBike(
                                data!!.id.toString(),
                                place,
                                false
                            )
                        }
                    } else if (data!!.availableCapacity <= 0 && place != getText(R.string.select_your_place).toString()) {presenter!!.onWaitingList(data!!.id.toString(), place)
                    }
                } else {
                    if (data?.availableCapacity!! > 0) {
                        presenter!!.onRequestBike(data!!.id.toString(), "", false)
                    } else if (data!!.availableCapacity <= 0) {
                        presenter!!.onWaitingList(data!!.id.toString(), "")
                    }
                }
            }
            return
        } else {
            findViewById<ConstraintLayout>(R.id.main_sppining)?.showSnackMessage(
                getText(R.string.select_your_place).toString()
            )
        }
    }

}
