/*
 * Lists the user's past classes: the fragment asks HistoryPresenter for them on each start and on
 * pull-to-refresh, and the presenter answers through loadData, the progress calls and showMessage.
 * loadData filters the list, builds a HistoryAdapter with onItemClick as its click handler and
 * switches between the list and an empty label. A tap either opens FeedbackActivity or pushes
 * DetailsClassFragment on the back stack; coming back runs onStart and a new request.
 */
package com.taltenex.atom.moduleclass.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.taltenex.atom.R
import com.taltenex.atom.adapter.HistoryAdapter
import com.taltenex.atom.feedback.FeedbackActivity
import com.taltenex.atom.model.mylessons.Class
import com.taltenex.atom.moduleclass.detailsclass.DetailsClassFragment
import com.taltenex.atom.util.Settings
import com.taltenex.atom.util.showSnackMessage

/**
 * A simple [Fragment] subclass.
 *
 */
class HistoryClassFragment : Fragment(), HistoryContract.View {


    private var presenter: HistoryPresenter? = null
    private var adapter: HistoryAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = HistoryPresenter(this)

        setupRefreshLayout()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back from the details screen or another activity
        // reloads the history.
        presenter!!.requestClass()
    }

    override fun loadData(data: List<Class>) {
        val listOnlyOnline = ArrayList<Class>()
        // When Settings.isOnline() is true, only online and ondemand classes are kept; for
        // example, entries typed online, other and ondemand leave two. Otherwise every entry
        // passes.
        if (Settings.isOnline()) {
            for (historyClasses in data) {
                //OBTENEMOS SOLO LAS CLASES ONLINE O VIDEOS
                if (historyClasses.fitnessClass.classType == "online" || historyClasses.fitnessClass.classType == "ondemand") {
                    listOnlyOnline.add(historyClasses)
                }
            }
        } else {
            listOnlyOnline.addAll(data)
        }

        // The adapter is null when the fragment has no context, and assigning that null clears the
        // RecyclerView's adapter.
        adapter = context?.let { HistoryAdapter(listOnlyOnline, it, ::onItemClick) }

        // A reply that comes after the view is gone (the user opened details) shows nothing.
        view?.findViewById<RecyclerView>(R.id.history_recycler)?.adapter = adapter

        // The empty label replaces the list when nothing survives the filter.
        if (listOnlyOnline.isEmpty()) {
            view?.findViewById<LinearLayout>(R.id.history_main)?.visibility = View.INVISIBLE
            view?.findViewById<TextView>(R.id.lbl_empty)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<TextView>(R.id.lbl_empty)?.visibility = View.INVISIBLE
            view?.findViewById<LinearLayout>(R.id.history_main)?.visibility = View.VISIBLE
        }
    }

    override fun showProgress() {
        // Unlike hideProgress, this uses requireView, so the view must exist when the presenter
        // starts a request.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = true
    }

    override fun hideProgress() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
    }

    override fun showInvalidSession() {
    }

    override fun showMessage(message: String?) {
        // The snackbar anchors on history_main; message!! requires a non-null text.
        view?.let { showSnackMessage(it.findViewById<LinearLayout>(R.id.history_main), message!!) }
    }

    fun onItemClick(data: Class) {

        // Entries of type "class" go to feedback whatever their classType. Other entries open
        // details only if they are online or ondemand and not canceled, and anything else does
        // nothing.
        if (data.type == "class") {
            val intent = Intent(requireContext(), FeedbackActivity::class.java)
            intent.putExtra("isPr", true)
            intent.putExtra("type", "class")
            intent.putExtra("resourceId", data.id.toString())
            startActivity(intent)
        } else if (data.fitnessClass.classType == "ondemand" || data.fitnessClass.classType == "online") {

            if (data.status != "canceled") {
                val detailsClassFragment = DetailsClassFragment(data.id.toInt())

                requireActivity().supportFragmentManager.beginTransaction().replace(R.id.content_frame, detailsClassFragment, "frag_details_class").addToBackStack(null).commit()
            }


        }

    }

    private fun setupRefreshLayout() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
        // Each pull calls requestClass. Because of requireView, this must run after the view
        // exists, as it does from onViewCreated.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            presenter?.requestClass()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
    }

}
