/*
 * Hosts the notification list inside HomeActivity and shows the data that NotificationPresenter
 * delivers through the NotificationContract.View methods. The presenter is created in
 * onViewCreated. It is asked for notifications on every onStart and on each swipe-to-refresh. Each
 * result passed to loadData builds a new adapter. Row clicks report the first member notification
 * id back to the presenter. The swipe spinner doubles as the progress indicator.
 */
package com.taltenex.atom.notification

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taltenex.atom.R
import com.taltenex.atom.home.HomeActivity
import com.taltenex.atom.model.notificationv2.NotificationV2
import com.taltenex.atom.model.notificationv2.Notifications

class NotificationFragmentV2 : Fragment(),NotificationContract.View {
    private var presenter: NotificationPresenter? = null
    private var adapter: NotificationAdapterV2? = null

    /**
     * Because this is an instance method, it needs an existing fragment to call it. It returns a
     * new fragment with an empty arguments bundle.
     */
    fun newInstance(): NotificationFragmentV2 {
        val bundle = Bundle()
        val fragment = NotificationFragmentV2()
        fragment.arguments = bundle
        return fragment
    }


    /**
     * This hides three of the host's menu items while the fragment is shown. It only runs because
     * onCreate calls setHasOptionsMenu(true).
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.optAddWod).isVisible = false
        menu.findItem(R.id.optRecord).isVisible = false
        menu.findItem(R.id.optAddBand).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notifications_v2, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before onStart, which dereferences it with !!. onViewCreated
        // always runs before onStart.
        presenter = NotificationPresenter(this)
        setupRefreshLayout()
    }

    override fun onStart() {
        super.onStart()
        // This runs each time the fragment becomes visible again, so returning to it reloads the
        // list.
        presenter!!.requestNotification()

    }


    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).appbar.setBackgroundColor(Color.WHITE)
        (activity as HomeActivity).changeTitleWindowColor(Color.BLACK)
        setTitle(getString(R.string.title_notification))
    }

    fun setTitle(title: String?) {
        (activity as HomeActivity).changeTitleWindow(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }


    private fun setupRefreshLayout() {
        // The spinner starts off. showProgress turns it on, and hideProgress turns it off again.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener {
                presenter?.requestNotification()
            }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setColorSchemeColors(
            ContextCompat.getColor(
                activity!!,
                R.color.colorPrimary
            )
        )
    }


    override fun loadData(data: NotificationV2) {
        // Each load replaces the whole adapter. Any local "seen" marks set by earlier clicks are
        // dropped in favour of the fresh data.
        adapter = NotificationAdapterV2(data,this::onItemClick)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewNotifications).adapter = adapter

    }

    fun onItemClick(data:Notifications){
        // This uses the same first memberNotification entry that the adapter marked as seen.
        presenter!!.notificationSeen(data.memberNotification[0].id)
    }

    override fun hideProgress() {
        hideSwipe()
    }

    override fun showProgress() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
    }


    private fun hideSwipe() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    override fun showMessage(message: String) {
    }

    override fun showInvalidSession() {
    }

}
