/*
 * Shows one scheduled spinning class with a grid of bikes and books the bike the user picks.
 * onCreate reads the class Scheduler, the bike list, and the class and coach names from the
 * launching intent's extras. It fills the header views and the SppiningAdapter grid, then creates
 * a BikePresenter. Tapping a selectable bike stores its one-based number and opens a yes/no
 * dialog. Confirming calls fnAddClass, which sends the class id and that number to the presenter,
 * and succesBike shows a toast and closes the screen once the presenter reports success.
 */
package com.taltenex.atom.modulesppining

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.text.Html
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.taltenex.atom.R
import com.taltenex.atom.adapter.SppiningAdapter
import com.taltenex.atom.bike.BikeContract
import com.taltenex.atom.bike.BikePresenter
import com.taltenex.atom.model.scheduler.Scheduler
import com.taltenex.atom.util.showSnackMessage
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class SppiningActivity : AppCompatActivity(), BikeContract.View {
    var adapter: SppiningAdapter? = null
    lateinit var presenter: BikeContract.Presenter
    /**
     * Bike number chosen in the grid, kept as a string because it goes straight to the presenter;
     * each tap overwrites it, so fnAddClass sends the bike tapped last before Yes was pressed.
     */
    var bike = "0"
    /**
     * Class being booked; set in onCreate from the "data" extra and read later by fnAddClass for
     * its id.
     */
    lateinit var data: Scheduler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sppining)
        initToolbar()
        // Because of the non-null assertions, the activity must be started with extras holding
        // "data" and "assist"; a missing extra throws here.
        data = intent.extras!!.getParcelable("data")!!
        val bikes = intent.extras!!.getParcelableArrayList<SpBieke>("assist")
        adapter = SppiningAdapter(this, bikes!!, data.capacity)
        findViewById<GridView>(R.id.gvBikes).adapter = adapter
        findViewById<TextView>(R.id.txtName).text = intent.extras!!.getString("class")
        findViewById<TextView>(R.id.txtDescription).text = Html.fromHtml(data.description)
        findViewById<TextView>(R.id.txtInstructor).text = intent.extras!!.getString("coach")
        findViewById<TextView>(R.id.txtQuantity).text = data.availableCapacity.toString()


        // Start and end times must arrive as text in day-month-year hour:minute form; a start at
        // 18:30 and an end at 19:15 give the formatted day followed by "18:30-19:15".
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm")
        val simpleHour = SimpleDateFormat("HH:mm")
        val simpleDay = SimpleDateFormat("EEE, d MMM yyyy")
        try {
            val date = simpleDateFormat.parse(data.startAt)
            val endDate = simpleDateFormat.parse(data.endAt)
            findViewById<TextView>(R.id.txtDate).text =
                simpleDay.format(date) + " " + simpleHour.format(date) + "-" + simpleHour.format(
                    endDate
                )
        } catch (e: ParseException) {
            // If either time fails to parse, the date text view keeps its layout default and the
            // screen still opens.
            e.printStackTrace()
        }

        presenter = BikePresenter(this)
        findViewById<GridView>(R.id.gvBikes).setOnItemClickListener { adapterView, view, position, l ->

            // Bikes tagged 0 cannot be selected
            if (view.tag == 0)
                return@setOnItemClickListener

            // Grid positions are zero-based while bike numbers start at one, so position 4 books
            // bike "5".
            bike = (position + 1).toString()
            // The title is an empty string rather than null, so showDialogConfirm still calls
            // setTitle with it.
            showDialogConfirm(this, "", getString(R.string.msg_confirm_bike))
        }
    }

    fun initToolbar() {
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.title_add_bike_class)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Must run after setSupportActionBar, because it sets the up indicator through
        // supportActionBar, which is null before that call.
        changeToolbarDesignDark()
    }

    fun changeToolbarDesignDark() {

        findViewById<AppBarLayout>(R.id.appbar).elevation = 2f
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        findViewById<TextView>(R.id.toolbar_title).setTextColor(ContextCompat.getColor(this, R.color.black))
        val upArrow = resources.getDrawable(R.drawable.ic_back_chrono)
        supportActionBar?.setHomeAsUpIndicator(upArrow)
    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun showMessage(message: String) {
        // If no root layout with this id is found, the message is dropped without error.
        findViewById<LinearLayout>(R.id.main_sppining)?.let { showSnackMessage(it, message) }
    }

    override fun showInvalidSession() {

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun successInvite(message: String) {
        TODO("Not yet implemented")
    }

    override fun successList() {

    }

    override fun succesBike() {
        Toast.makeText(this, getString(R.string.msg_succes_add_sppining), Toast.LENGTH_LONG).show()
        // Closing the activity after a successful booking returns the user to the previous screen.
        finish()
    }

    override fun errorInvite(message: String) {
        TODO("Not yet implemented")
    }

    override fun errorMessge(message: String) {

    }

    fun getHourDifference(date: Date): Long {
        return date.time - Date(System.currentTimeMillis()).time
    }


    fun showDialogConfirm(activity: Activity, title: String?, message: CharSequence) {
        val builder = AlertDialog.Builder(activity)
        if (title != null) builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            dialog.dismiss()
            // The booking request is sent only from the Yes button; the No button has no listener
            // and only closes the dialog.
            fnAddClass()
        }
        builder.setNegativeButton(getString(R.string.lbl_no), null)
        builder.show()
    }

    fun fnAddClass() {
        // This screen always passes false as the third argument.
        presenter.onRequestBike(data.id.toString(), bike, false)
    }
}
