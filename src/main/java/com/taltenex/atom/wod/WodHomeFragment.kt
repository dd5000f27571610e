/*
 * Lists the workouts and the member's routines in two ListViews, each filled by its own request
 * sent when the view is created. Tapping a workout row replaces the content frame with WodFragment
 * opened on that workout's date, adding a back-stack entry so Back returns here. Routine rows show
 * names only and do nothing when tapped.
 */
package com.taltenex.atom.wod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.fragment.app.Fragment

import com.taltenex.atom.CreateToken
import com.taltenex.atom.R
import com.taltenex.atom.home.HomeActivity
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.util.showSnackMessage

/**
 * The workouts, each opening its day in the WOD calendar, and my routines.
 */
class WodHomeFragment : Fragment() {

    companion object {
        fun newInstance() = WodHomeFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wod_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CreateToken {
            val api = BaseClient().provideApiService()
            api.fethWorkouts().enqueue(ApiCallback(::showMessage) { response ->
                // The member may have left the screen before the answer came.
                if (!isAdded) return@ApiCallback
                val workouts = response!!.workouts
                // Rows keep the order of workouts, so a tapped position indexes the same list to
                // find its date.
                list(R.id.lvWorkouts, workouts.map { getString(R.string.wod_row, it.date, it.name) }) {
                    requireActivity().supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.content_frame, WodFragment.newInstance(workouts[it].date), "frag_wod")
                        .addToBackStack(null)
                        .commit()
                }
            })
            // Sent right after the workouts request without waiting for it, so the two lists can
            // fill in either order.
            api.getRoutines().enqueue(ApiCallback(::showMessage) { response ->
                if (!isAdded) return@ApiCallback
                list(R.id.lvRoutines, response!!.routines.map { it.name })
            })
        }.refresh()
    }

    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).appbar.setBackgroundResource(R.color.colorPrimary)
        (activity as HomeActivity).changeTitleWindow(getString(R.string.title_workouts))
    }

    private fun list(id: Int, rows: List<String>, onClick: (Int) -> Unit = {}) {
        // view is null once destroyed, and then nothing is filled.
        val list = view?.findViewById<ListView>(id) ?: return
        list.adapter = ArrayAdapter(requireContext(), R.layout.item_spworkout, rows)
        list.setOnItemClickListener { _, _, position, _ -> onClick(position) }
    }

    private fun showMessage(message: String) {
        view?.showSnackMessage(message)
    }
}
