/*
 * Shows the workout calendar: onViewCreated takes the day from the arguments or today, selects it,
 * and fetches all workouts once, then marks their days with EventDecorator and fills in the name
 * and description. Tapping another day changes day and redraws from the list already loaded, with
 * no new request. The menu item optAddWod opens a result form for that day's workout, which posts
 * the scores and flags and closes only when the server accepts them.
 */
package com.taltenex.atom.wod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.taltenex.atom.CreateToken
import com.taltenex.atom.R
import com.taltenex.atom.home.HomeActivity
import com.taltenex.atom.model.wod.WorkoutResponse
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.network.toJsonBody

import org.json.JSONObject

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The WOD calendar: the days with a workout are marked, the chosen day's workout is shown, and
 * optAddWod records my result for it.
 */
class WodFragment : Fragment() {

    companion object {
        /** date ("yyyy-MM-dd") is the day chosen first; today when null. */
        fun newInstance(date: String? = null) = WodFragment().apply {
            arguments = Bundle().apply { putString("date", date) }
        }
    }

    /**
     * day and each workout's date are compared as text in this pattern, so both must use it
     * exactly, with zero-padded month and day.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Empty until the request answers, so before then every day shows the no-workout text.
     */
    private var workouts: List<WorkoutResponse.Workout> = listOf()
    /**
     * Set in onViewCreated before anything reads it; the calendar listener keeps it in step with
     * the tapped day.
     */
    private lateinit var day: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The item is looked up in the menu the activity built, not added here; this only makes it
        // visible.
        menu.findItem(R.id.optAddWod).isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other items get the default handling; this one is consumed whether or not the day has a
        // workout.
        if (item.itemId != R.id.optAddWod) return super.onOptionsItemSelected(item)
        val workout = workout()
        if (workout == null) {
            Toast.makeText(context, R.string.wod_none, Toast.LENGTH_SHORT).show()
        } else {
            addResult(workout)
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wod, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        day = arguments?.getString("date") ?: format.format(Date())
        val calendar = view.findViewById<MaterialCalendarView>(R.id.calendarView)
        val chosen = CalendarDay.from(format.parse(day))
        calendar.setDateSelected(chosen, true)
        calendar.setCurrentDate(chosen)
        calendar.setOnDateChangedListener { _, date, _ ->
            day = format.format(date.date)
            showWorkout()
        }
        CreateToken {
            BaseClient().provideApiService().fethWorkouts().enqueue(ApiCallback(::showMessage) {
                workouts = it!!.workouts
                // The answer can come after the view is destroyed; the workouts are kept anyway,
                // but the calendar and texts are touched only while a view exists.
                if (getView() != null) {
                    calendar.addDecorators(EventDecorator(workouts.map { w -> CalendarDay.from(format.parse(w.date)) }))
                    showWorkout()
                }
            })
        }.refresh()
    }

    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).appbar.setBackgroundResource(R.color.colorPrimary)
        (activity as HomeActivity).changeTitleWindow(getString(R.string.title_wod))
    }

    /**
     * The first workout on the chosen day, or null; a second workout on the same day is never
     * shown.
     */
    private fun workout() = workouts.firstOrNull { it.date == day }

    private fun showWorkout() {
        val workout = workout()
        requireView().findViewById<TextView>(R.id.txtName).text = workout?.name ?: getString(R.string.wod_none)
        requireView().findViewById<TextView>(R.id.txtDescription).text = workout?.description
    }

    private fun showMessage(message: String) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * A form for my result; it stays open, with a note, while no score is given or the server
     * refuses it.
     */
    private fun addResult(workout: WorkoutResponse.Workout) {
        val form = layoutInflater.inflate(R.layout.dialog_wod_result, null)
        // The buttons get null listeners here and save gets its own after show, because a listener
        // given to the builder would close the dialog on every press.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(workout.name)
            .setView(form)
            .setPositiveButton(R.string.wod_save, null)
            .setNegativeButton(R.string.wod_cancel, null)
            .show()
        val scores = mapOf(
            "time" to R.id.edtTime, "rounds" to R.id.edtRounds, "reps" to R.id.edtReps,
            "max" to R.id.edtMax, "calories" to R.id.edtCalories
        )
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { button ->
            val given = scores.mapValues { form.findViewById<EditText>(it.value).text.toString().trim() }
                .filterValues { it.isNotEmpty() }
            // With all five score fields blank, the error goes on the time field and the dialog
            // stays open.
            if (given.isEmpty()) {
                form.findViewById<EditText>(R.id.edtTime).error = getString(R.string.wod_result_empty)
                return@setOnClickListener
            }
            // For example, time "12:30" and reps "50" give {"time":"12:30","reps":"50"}, to which
            // the id, comments and the rx and pr flags are added.
            val body = JSONObject(given)
                .put("workout_id", workout.id)
                .put("comments", form.findViewById<EditText>(R.id.edtComments).text.toString().trim())
                .put("rx", form.findViewById<CheckBox>(R.id.chkRx).isChecked)
                .put("pr", form.findViewById<CheckBox>(R.id.chkPr).isChecked)
            // Disabled while the request runs so a second press cannot send the result twice; the
            // error handler enables it again.
            button.isEnabled = false
            CreateToken {
                BaseClient().provideApiService().saveResult(body.toJsonBody()).enqueue(ApiCallback({
                    button.isEnabled = true
                    showMessage(it)
                }) {
                    showMessage(it!!.message)
                    dialog.dismiss()
                })
            }.refresh()
        }
    }
}
