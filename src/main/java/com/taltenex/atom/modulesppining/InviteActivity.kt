/*
 * Lets the user invite a guest, by name and email, to the fitness class passed in through the
 * intent, with a place number when the class category requires one. onCreate reads the class and
 * user id, sets up the toolbar, shows either a bike grid or a vector gym image, fills the place
 * spinner, styles the accept button and then creates the BikePresenter. Tapping accept runs
 * fnAddClass, which validates the input, shows the progress dialog and sends an Invite to the
 * presenter. The presenter answers through the BikeContract.View callbacks: success callbacks show
 * a toast and finish, and error callbacks re-enable sending and show a snackbar.
 */
package com.taltenex.atom.modulesppining

import android.app.AlertDialog
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.taltenex.atom.BuildConfig
import com.taltenex.atom.R
import com.taltenex.atom.adapter.SpiningAdapterV2
import com.taltenex.atom.bike.BikeContract
import com.taltenex.atom.bike.BikePresenter
import com.taltenex.atom.model.classe.Assistant
import com.taltenex.atom.model.classe.Classe
import com.taltenex.atom.model.mylessons.Invite
import com.taltenex.atom.util.showSnackMessage
import dmax.dialog.SpotsDialog
import kotlinx.android.synthetic.main.activity_invite.*
import kotlinx.android.synthetic.main.toolbar.*

class InviteActivity : AppCompatActivity(), BikeContract.View {

    // Class read from the "data" extra in onCreate; every other method reads it, so it must be
    // assigned first.
    lateinit var data: Classe
    // Read from the "idUser" extra and compared with assistant and waiting-list ids.
    private var idUser = 0
    // Progress spinner built in onCreate, shown by fnAddClass and dismissed by the presenter
    // callbacks that report a result.
    lateinit var dialog: AlertDialog
    private var spAdapter: android.widget.ArrayAdapter<String>? = null
    var adapter: SpiningAdapterV2? = null
    // Send guard: false while an invite request is pending, set back to true only by showMessage,
    // errorMessge and errorInvite; success callbacks finish the activity instead.
    private var canReserve = true
    var bike: String = "0"
    // Assigned at the end of onCreate; the accept listener set earlier in loadSpinner can only
    // fire after onCreate returns, so it is set by then.
    lateinit var presenter: BikeContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite)

        // Both `!!` and the cast throw if the extra is missing or is not a Classe.
        data = intent.extras!!.getParcelable<Parcelable>("data") as Classe
        idUser = intent.extras!!.getInt("idUser")

        initToolbar()
        setImage()

       // Categories without a required place need no choice, so the spinner and gym image are
       // hidden.
       if(!data.fitnessClassesCategory!!.isRequireRef){
            spPlace.visibility = View.GONE
            imageViewGym.visibility = View.GONE
       }else{
           imageViewGym.visibility = View.VISIBLE
       }

        dialog = SpotsDialog.Builder()
            .setContext(this)
            .build()

        // Must run after data is assigned, because it builds the place list from the class.
        loadSpinner()
        // Hides the accept button when availableCapacity is 0 or less.
        changeColorInvite(buttonAccept, data.availableCapacity)

        presenter = BikePresenter(this)
    }

    private fun setImage() {
        // With no image URL the bikes are drawn as a grid; otherwise an SVG map of the gym is
        // loaded into imageViewGym.
        if (data.fitnessClassesCategory!!.imageUrl == null || data.fitnessClassesCategory!!.imageUrl!!.isEmpty()) {


            adapter =
                SpiningAdapterV2(
                    this,
                    data.assistants,
                    data.capacity

                    )


            gvBikes.adapter = adapter
            containerImage.visibility = View.GONE
            containerGrid.visibility = View.VISIBLE


            // Categories without a required place also hide the grid just shown.
            if(!data.fitnessClassesCategory!!.isRequireRef){
                containerGrid.visibility = View.GONE
            }
        } else {
            containerGrid.visibility = View.GONE
            containerImage.visibility = View.VISIBLE
            // The fixed bucket prefix is joined directly with imageUrl, so imageUrl has to be a
            // relative key.
            var svgUri = Uri.parse("https://s3.amazonaws.com/example-images/" + data.fitnessClassesCategory!!.imageUrl)

            GlideToVectorYou
                .justLoadImage(
                    this,
                    svgUri,
                    imageViewGym
                )
        }
    }

    // Builds the spinner list: the prompt text first, then every free place. Example: capacity 4
    // with assistants holding refs "2" and "4" and seats left gives [prompt, "1", "3"]; with no
    // seats left, every place from 1 to 4 is listed unless some assistant holds ref "-1".
    private fun loadSpinner():Unit{
        var data_bike: ArrayList<String> = ArrayList()
        data_bike.add(getText(R.string.select_your_place).toString())

        // Inclusive range; a capacity of 0 leaves only the prompt.
        for ( pos_bike in 1..data.capacity){

            if( inClass(data.assistants,pos_bike)){
                data_bike.add(pos_bike.toString())
            }

        }

        spAdapter = ArrayAdapter(this, R.layout.item_spinner_gray, data_bike)
        spPlace.adapter = spAdapter

        // fnAddClass is the only path that sends an invite.
        buttonAccept.setOnClickListener {
            fnAddClass()
        }
    }

    // True when no assistant holds the place; a full class checks against -1 instead
    private fun inClass(data: List<Assistant>, pos: Int): Boolean {
        // Local copy so the position can be replaced without changing the argument.
        var pos = pos
        if(this.data.availableCapacity <= 0)
            pos = -1

        for(assistant: Assistant in data){

            if(assistant.memberFitnessClass.ref == pos.toString()){
                return false
            }
        }
        return true
    }

    // Returns -1 when the user is already an assistant, otherwise the class's availableCapacity.
    private fun isInCLass(classe: Classe): Int {
        for(assitant: Assistant in classe.assistants){
            if(assitant.id == idUser){
                return -1
            }
        }
        return classe.availableCapacity
    }

    // Returns -1 when the user is on the waiting list, otherwise 0.
    private fun isInList(classe: Classe): Int {
        for(assitant in classe.waitingList){
            if(assitant.id == idUser){
                return -1
            }
        }
        return 0
    }
    // Returns the user's place ref, or an empty string when the user is not an assistant or has no
    // ref.
    private fun placeInClass(classe: Classe): String {
        for(assitant in classe.assistants){
            if(assitant.id == idUser){


                return if (assitant.memberFitnessClass.ref != null) assitant.memberFitnessClass.ref else ""
            }
        }
        return ""
    }



    // Shows the button only when places remain, then recolours its background by build application
    // id; the first matching group wins and the background must be a GradientDrawable or the cast
    // throws.
    private fun changeColorInvite(button: Button, available: Int) {


        val back = button.background
        if (available > 0) {
            button.visibility = View.VISIBLE

        } else {
            button.visibility = View.GONE
            return
        }
        // Compared with the application id fixed at build time, so each build takes one branch.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.extremefit") {
            val deleteDark = back as GradientDrawable
            deleteDark.setColor(ContextCompat.getColor(this,R.color.yellow_main))
            deleteDark.setStroke(2,ContextCompat.getColor(this,R.color.yellow_main))
            button.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.dcompany" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.rebellion"||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.forza" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.rackup"

        ) {
            val deleteDark = back as GradientDrawable
            deleteDark.setColor(ContextCompat.getColor(this,R.color.black))
            deleteDark.setStroke(2,ContextCompat.getColor(this,R.color.black))
            button.setTextColor(ContextCompat.getColor(this, R.color.white))
        }else if (
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.rider" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.sevencycle"||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.levelup" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.womansfit" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.bestronger" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.radstudio" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.trilogia" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.sprint" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.giro"||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.moov"||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.byclo" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.cykl" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.tempo" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.leyendasbox" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.animalmove" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.ride_studio" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.dnz" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.befit" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.roner" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.reino_studio" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.pitbull" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.must_wellness" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.rush_cycle" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.rodare" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.ufit" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.lift_studio" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.reshape"

        ){
            val deleteDark = back as GradientDrawable
            deleteDark.setColor(ContextCompat.getColor(this,R.color.blueRider))
            deleteDark.setStroke(2,ContextCompat.getColor(this,R.color.blueRider))
            button.setTextColor(ContextCompat.getColor(this, R.color.white))

            // A subset of this group keeps the blue fill but switches the text to black.
            if(BuildConfig.APPLICATION_ID == "com.taltenex.atom.levelup" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.womansfit" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.bestronger" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.radstudio" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.byclo" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.cykl" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.tempo" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.leyendasbox" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.animalmove" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.ride_studio" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.otro" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.roner" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.rodare" ||
                BuildConfig.APPLICATION_ID == "com.taltenex.atom.ufit"
            ) {
                button.setTextColor(ContextCompat.getColor(this, R.color.black))
            }


        }else{
            // Any application id not listed above gets the default place colours.
            val deleteDark = back as GradientDrawable
            deleteDark.setColor(ContextCompat.getColor(this,R.color.available_place))
            deleteDark.setStroke(2,ContextCompat.getColor(this,R.color.available_place))
            button.setTextColor(ContextCompat.getColor(this, R.color.place_color_text))
        }
    }

    // Takes the title from the class and hides the action bar title so only toolbar_title shows
    // it.
    private fun initToolbar() {
        toolbar_title.text = data.title
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        changeToolbarDesignDark()
    }

    private fun changeToolbarDesignDark() {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        toolbar_title.setTextColor(ContextCompat.getColor(this, R.color.black))
        val upArrow = resources.getDrawable(R.drawable.ic_back_chrono)
        supportActionBar?.setHomeAsUpIndicator(upArrow)
    }

    // Left empty; an invalid session causes no change here.
    override fun showInvalidSession() {

    }

    // Dismisses the spinner, confirms with a toast and closes the screen.
    override fun succesBike() {
        dialog.dismiss()
        Toast.makeText(this, getString(R.string.msg_succes_add_sppining), Toast.LENGTH_LONG).show()
        finish()
    }

    // Same flow as a success, with the waiting-list message.
    override fun successList() {
        dialog.dismiss()
        Toast.makeText(this, getString(R.string.msg_waiting_add), Toast.LENGTH_LONG).show()
        finish()
    }

    // Re-enables sending and closes the dialog.
    override fun showMessage(message: String) {
        canReserve = true
        dialog.dismiss()
    }

    // The safe call skips the snackbar when main_sppining is null.
    override fun errorMessge(message: String) {
        canReserve = true
        dialog.dismiss()
        main_sppining?.showSnackMessage(message)
    }

    override fun successInvite(message: String) {
        dialog.dismiss()
        Toast.makeText(this, getString(R.string.msg_succes_add_sppining), Toast.LENGTH_LONG).show()
        finish()
    }

    // Re-enables sending so the user can correct the input and try again.
    override fun errorInvite(message: String) {
        canReserve = true
        dialog.dismiss()
        main_sppining?.showSnackMessage(message)
    }

    // Left empty; fnAddClass shows the dialog itself.
    override fun showProgress() {

    }

    override fun hideProgress() {
        dialog.dismiss()
    }

    private fun fnAddClass(){
        // Either the prompt text or a place number taken from the list built in loadSpinner.
        var placeString = spPlace.selectedItem.toString()

        // Both fields are validated before the check so each can show its own error.
        textViewName.validate()
        textViewEmail.validate()
        if (!textViewName.isValid || !textViewEmail.isValid) {
            return
        }

        // When a place is required, the prompt still being selected stops the send; otherwise the
        // spinner value is ignored.
        if(data.fitnessClassesCategory!!.isRequireRef && placeString == getText(R.string.select_your_place).toString()){
            main_sppining?.showSnackMessage(getText(R.string.select_your_place).toString())
            return
        }


        // The dialog is shown before the guard, so a repeat tap while a request is pending still
        // shows it.
        dialog.show()
        if (canReserve) {
            // Cleared before the presenter call so a second tap cannot send a duplicate invite.
            canReserve = false

            var invite = Invite(
                textViewName.text.toString(),
                textViewEmail.text.toString(),
                data.id
            )

            if(data.fitnessClassesCategory!!.isRequireRef){
                // toInt cannot see the prompt here because it was rejected above, so the value is
                // always one of the listed numbers.
                invite.ref = placeString.toInt()
                // Both capacity branches send the same invite; whether it books a place or joins
                // the waiting list depends on the presenter and server.
                if(data.availableCapacity > 0 && placeString != getText(R.string.select_your_place).toString()){
                    presenter.onInvite(
                        invite
                    )
                }else if(data.availableCapacity <= 0 && placeString != getText(R.string.select_your_place).toString()){

                    presenter.onInvite(
                        invite

                    )
                }
            }else if(data.availableCapacity > 0){
                presenter.onInvite(
                    invite
                )
            }else if(data.availableCapacity <= 0){
                presenter.onInvite(
                    invite
                )
            }
        }
        }
    // The toolbar up arrow behaves like the back button.
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
