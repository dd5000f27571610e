/*
 * Loads the member's records once the view exists and lists them in rvRecords through
 * RecordAdapter, showing txtEmpty for an empty list. Errors, a 401 included, show as a snackbar.
 * The handlers look the view up when the reply arrives and do nothing once it is gone.
 */
package com.taltenex.atom.pr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.taltenex.atom.CreateToken
import com.taltenex.atom.R
import com.taltenex.atom.home.HomeActivity
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.util.showSnackMessage

/**
 * My WOD results, the latest first.
 */
class PrFragment : Fragment() {

    companion object {
        fun newInstance() = PrFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pr, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CreateToken {
            BaseClient().provideApiService().fetchRecord().enqueue(ApiCallback({ message ->
                getView()?.showSnackMessage(message)
            }) { response ->
                val v = getView() ?: return@ApiCallback
                // A new adapter is set on each load, holding the reply's list.
                v.findViewById<RecyclerView>(R.id.rvRecords).adapter = RecordAdapter(response!!.records)
                // Zero records shows txtEmpty; one or more hides it.
                v.findViewById<TextView>(R.id.txtEmpty).visibility =
                    if (response.records.isEmpty()) View.VISIBLE else View.GONE
            })
        }.refresh()
    }

    /**
     * Assumes the host is HomeActivity; the casts throw otherwise.
     */
    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).appbar.setBackgroundResource(R.color.colorPrimary)
        (activity as HomeActivity).changeTitleWindow(getString(R.string.title_records))
    }
}
