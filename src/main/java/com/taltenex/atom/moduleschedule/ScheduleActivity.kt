/*
 * Shows a calendar of lessons for one class name, which arrives in the intent under "class", and
 * lists the lessons on the selected day. The presenter fetches the lessons and calls
 * loadScheduler. That call keeps the full list in data, marks every day that has a lesson and
 * lists today's lessons. Later date taps filter the same data by day without calling the presenter
 * again. Tapping a lesson opens a bike or spinning screen or shows AddLessonDialog, whose accept
 * asks the presenter to enroll; redirectMyLessons then closes the screen. Start times must follow
 * dd-MM-yyyy HH:mm, and lessons that fail to parse are logged and left out.
 */
package com.taltenex.atom.moduleschedule

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.taltenex.atom.Atom
import com.taltenex.atom.R
import com.taltenex.atom.adapter.SchedulerAdapter
import com.taltenex.atom.bike.BikeActivity
import com.taltenex.atom.model.scheduler.Scheduler
import com.taltenex.atom.moduleaddclass.AddLessonDialog
import com.taltenex.atom.modulesppining.SppiningActivity
import com.taltenex.atom.wod.EventDecorator
import kotlinx.android.synthetic.main.fragment_scheduler.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ScheduleActivity : AppCompatActivity(), SchedulerContract.View, SchedulerAdapter.OnItemClickListener, AddLessonDialog.OnAcceptListener {

    /**
     * This list stays empty until loadScheduler runs, so a date tap before the response shows an
     * empty list.
     */
    private var data: List<Scheduler> = arrayListOf()
    private var adapter: SchedulerAdapter? = null
    private var presenter: SchedulerPresenter? = null
    private var calView: MaterialCalendarView? = null
    private var dialog: AddLessonDialog? = null
    private val currentDateFormat = SimpleDateFormat("EEE, d MMM yyyy")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_scheduler)
        // calView is looked up by the same id as the synthetic calendarView, so both refer to one
        // widget. It must be set before initCalendar, which uses calView.
        calView = findViewById(R.id.calendarView)
        calendarView.setTopbarVisible(true)
        // Today is selected and its label written before any lessons arrive.
        initCalendar()
        val model = SchedulerModel()
        presenter = SchedulerPresenter(this, model)
        presenter?.requestSchedulers(intent.extras!!.getString("class"))
        scheduler_title.text = intent.extras!!.getString("class")

        calendarView.setOnDateChangedListener { widget, date, selected ->
            txtCurrentDate.text = currentDateFormat.format(date.date)

            // Days are compared by formatting both sides as dd-MM-yyyy, so the hour is ignored; a
            // lesson at 18:30 matches any tap on its calendar day.
            val dayEvents: MutableList<Scheduler> = ArrayList()
            for (item: Scheduler in data) {
                var dateTimeFormat = SimpleDateFormat("dd-MM-yyyy HH:mm")
                var dateFormat = SimpleDateFormat("dd-MM-yyyy")

                try {
                    if (dateFormat.format(date.date) == dateFormat.format(dateTimeFormat.parse(item.startAt)))
                        dayEvents.add(item)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            // Each tap builds a new adapter, replacing the previous day's list.
            adapter = SchedulerAdapter(dayEvents, this)
            rvScheduler?.adapter = adapter
        }
    }


    fun initCalendar() {
        val calendar = Calendar.getInstance()
        calView?.setDateSelected(calendar.time, true)
        txtCurrentDate.text = currentDateFormat.format(Date())
    }

    override fun showMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun loadScheduler(data: List<Scheduler>?) {
        // A null list from the presenter throws here.
        this.data = data!!

        // The current time is taken once, so every lesson is compared against the same day.
        val time = Calendar.getInstance().time
        val dayEvents: MutableList<Scheduler> = ArrayList()
        // The set keeps one entry per day, so a day with three lessons is marked once.
        val dates: HashSet<CalendarDay> = HashSet<CalendarDay>()

        for (item: Scheduler in data) {
            var dateTimeFormat = SimpleDateFormat("dd-MM-yyyy HH:mm")
            var dateFormat = SimpleDateFormat("dd-MM-yyyy")

            try {
                if (dateFormat.format(time) == dateFormat.format(dateTimeFormat.parse(item.startAt)))
                    dayEvents.add(item)

                dates.add(CalendarDay.from(dateTimeFormat.parse(item.startAt)))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        // Each call adds another decorator built from this call's dates.
        calendarView.addDecorators(EventDecorator(dates))
        adapter = SchedulerAdapter(dayEvents, this)
        rvScheduler.adapter = adapter
    }

    override fun onItem(data: Scheduler?) {
        // In the becycle build every lesson goes to BikeActivity, whatever its category. In other
        // builds only the "Spinning" category goes to SppiningActivity.
        if (Atom.getAppContext().packageName == "com.taltenex.atom.becycle") {
            val intent = Intent(this@ScheduleActivity, BikeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                // Inside apply, intent still resolves to the activity's launching intent, so the
                // class name is forwarded unchanged.
                putExtra("class", intent.extras!!.getString("class"))
                putExtra("data", data)
                putExtra("coach", data?.coach?.name)
                // The cast needs assistants to be an ArrayList; a null list makes it throw.
                putParcelableArrayListExtra("assist", data?.assistants as ArrayList<out Parcelable>)
            }
            startActivity(intent)
            // Finishing after the start means going back does not return to this calendar.
            finish()
        } else if (data?.category == "Spinning") {
            val intent = Intent(this@ScheduleActivity, SppiningActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("class", intent.extras!!.getString("class"))
                putExtra("data", data)
                putExtra("coach", data?.coach?.name)
                putParcelableArrayListExtra("assist", data?.assistants as ArrayList<out Parcelable>)
            }
            startActivity(intent)
            finish()
        } else {
            // The dialog is kept in a field so redirectMyLessons can dismiss it after enrollment
            // succeeds.
            dialog = AddLessonDialog(this, this, data, data?.title)
            dialog?.show()
        }
    }

    private fun getHourDifference(startDate: Date): Long {
        val endDate = Date()
        return startDate.time - endDate.time
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun showInvalidSession() {
    }

    override fun redirectMyLessons() {
        // On successful enrollment the message is shown, the dialog closed and the screen
        // finished.
        showMessage(getString(R.string.msg_succes_inscription))
        dialog?.dismiss()
        finish()
    }

    override fun errorInscription(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onAccept(lessonId: String?, startAt: String?) {
        try {
            // Only lessonId is sent; startAt is not used here.
            presenter!!.requestInscription(lessonId)
        } catch (e: Exception) {
        }
    }
}
