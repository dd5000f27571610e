/*
 * Shows one scheduled class taken from the Intent extras and lets the user pick a bike from two
 * grids that share one assist list. A tap stores the seat number in bike and opens a yes/no
 * dialog. On yes, fnAddClass passes the class id and seat to BikePresenter, which calls back
 * succesBike to close the screen or showMessage to show a toast. onCreate must run before any tap,
 * since it sets data, presenter and the click handlers.
 */
package com.taltenex.atom.bike

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.widget.AdapterView
import android.widget.GridView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.taltenex.atom.R
import com.taltenex.atom.adapter.BikeAdapter
import com.taltenex.atom.adapter.BikeAdapter2
import com.taltenex.atom.model.scheduler.Scheduler
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class BikeActivity : AppCompatActivity(), BikeContract.View {

    var adapter: BikeAdapter? = null
    var adapter2: BikeAdapter2? = null


    /**
     * Set in onCreate and read by fnAddClass for the class id, so it must exist before any
     * booking.
     */
    lateinit var data: Scheduler
    /**
     * "0" means no seat has been chosen yet, and fnAddClass refuses to book while it stays so.
     */
    var bike = 0.toString()
    lateinit var presenter: BikeContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bike)
        initToolbar()

        // Throws NullPointerException when no Scheduler is stored under "data", so whatever starts
        // this screen must supply one; extras itself must also be non-null.
        data = intent.extras!!.getParcelable("data") ?: throw NullPointerException("null cannot be cast to non-null type com.taltenex.atom.model.scheduler.Scheduler")

        val assists = intent.extras!!.getParcelableArrayList<Assist>("assist")!!

        // Both grids receive the same assists list and the same count of 8.
        adapter = BikeAdapter(this, assists, 8L)
        findViewById<GridView>(R.id.gvBikes).adapter = adapter

        adapter2 = BikeAdapter2(this, assists, 8L)
        findViewById<GridView>(R.id.gvBikes2).adapter = adapter2
        
        findViewById<TextView>(R.id.txtName).text = intent.extras!!.getString("class")
        findViewById<TextView>(R.id.txtDescription).text = Html.fromHtml(data.description)
        findViewById<TextView>(R.id.txtInstructor).text = intent.extras!!.getString("coach")
        findViewById<TextView>(R.id.txtQuantity).text = data.availableCapacity.toString()

        // startAt and endAt must use day-month-year hour:minute form; the line shows the start
        // date, then start and end times joined by a dash, with day and month names from the
        // device locale.
        val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm")
        val hourFormat = SimpleDateFormat("HH:mm")
        val dateFormat = SimpleDateFormat("EEE, d MMM yyyy")
        // If any parse fails, the date text is left unset and only the stack trace is printed.
        try { findViewById<TextView>(R.id.txtDate).text = "${dateFormat.format(formatter.parse(data.startAt))} ${hourFormat.format(formatter.parse(data.startAt))}-${hourFormat.format(formatter.parse(data.endAt))}"
        } catch (e: ParseException) { e.printStackTrace() }
        presenter = BikePresenter(this)
        // First grid: bike numbers count down from 8
        findViewById<GridView>(R.id.gvBikes).onItemClickListener = AdapterView.OnItemClickListener { _, view, position, _ -> 
            if(view.tag==0) return@OnItemClickListener
            // Seats count down in this grid: position 0 gives 8 and position 7 gives 1.
            bike = (8-position).toString()
            showDialogConfirm(this, "", getString(R.string.msg_confirm_bike))
        
        }
        // Second grid: bike numbers start at 9
        findViewById<GridView>(R.id.gvBikes2).onItemClickListener = AdapterView.OnItemClickListener { _, view, position, _ -> 
            if(view.tag==0) return@OnItemClickListener
            // Seats continue upward in this grid: position 0 gives 9 and position 3 gives 12.
            bike = (8+(position+1)).toString()
            showDialogConfirm(this, "", getString(R.string.msg_confirm_bike))

        }
    }


    /**
     * Returns milliseconds, not hours, from now until date; the result is negative when date is
     * already past.
     */
    fun getHourDifference(date: Date) : Long = date.time-Date().time



    fun initToolbar() {
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.title_add_bike_class)
        // The title goes in toolbar_title, so the action bar's own title is hidden below to avoid
        // showing it twice.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        changeToolbarDesignDark()
    }

    /**
     * Gives the toolbar a white background, a black title and the back_chrono arrow; it must run
     * after setSupportActionBar so supportActionBar exists.
     */
    fun changeToolbarDesignDark() {
        findViewById<AppBarLayout>(R.id.appbar).elevation = 2.0f
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        findViewById<TextView>(R.id.toolbar_title).setTextColor(ContextCompat.getColor(this, R.color.black))
        val upArrow = resources.getDrawable(R.drawable.ic_back_chrono)
        supportActionBar?.setHomeAsUpIndicator(upArrow)

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun successInvite(message: String) {
        TODO("Not yet implemented")
    }

    /**
     * The presenter calls this after a successful booking, and the screen closes.
     */
    override fun succesBike() {
        finish()
    }


    override fun errorInvite(message: String) {
        TODO("Not yet implemented")
    }

    override fun successList() {
        
    }


    override fun errorMessge(message: String) {

    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showInvalidSession() {}

    /**
     * A null title is skipped, but an empty string is still set; this activity passes "".
     */
    fun showDialogConfirm(activity: Activity, title: String?, message: CharSequence) {
        val confirmDialog = AlertDialog.Builder(activity)
        if (title != null) confirmDialog.setTitle(title)
        confirmDialog.setMessage(message)
        confirmDialog.setPositiveButton(getString(R.string.lbl_yes)) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            // The booking is sent only on yes; no leaves bike as it is, so a later tap overwrites
            // it.
            fnAddClass()
        }
        confirmDialog.setNegativeButton(getString(R.string.lbl_no), null)
        confirmDialog.show()
    }

    fun fnAddClass() {
        if (bike == 0.toString()) return
        
        // Sends the class id, the seat and false for isList; progress and the result come back
        // through the View methods.
        presenter.onRequestBike(data.id.toString(), bike, false)
   }

}
