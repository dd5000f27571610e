/*
 * Shows the news list inside HomeActivity's window. onResume sets the host's app bar color, title
 * color and title text according to the application ID, and onPrepareOptionsMenu hides two menu
 * items. onViewCreated creates a NewsPresenter and requests the news. The presenter answers
 * through loadNews, which builds a NewsAdapter for the returned items and attaches it to the
 * RecyclerView. The fragment must be hosted by HomeActivity, since onResume casts its activity to
 * that class.
 */
package com.taltenex.atom.news

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.taltenex.atom.BuildConfig
import com.taltenex.atom.R
import com.taltenex.atom.home.HomeActivity
import com.taltenex.atom.model.news.New
import com.taltenex.atom.model.news.NewsResponse
import java.util.Locale

class NewsFragment : Fragment(), NewsContract.View {

    private var adapter: NewsAdapter? = null
    private lateinit var presenter: NewsPresenter

    override fun onResume() {
        super.onResume()

        // Most builds get a black app bar with a white title; the two builds with light news rows
        // get a white bar with a black title instead.
        if (BuildConfig.APPLICATION_ID != "com.taltenex.atom.rolo" && BuildConfig.APPLICATION_ID != "com.taltenex.atom.moov") {
            (activity as HomeActivity).appbar.setBackgroundColor(Color.BLACK)
            (activity as HomeActivity).changeTitleWindowColor(Color.WHITE)
        } else {
            (activity as HomeActivity).appbar.setBackgroundColor(Color.WHITE)
            (activity as HomeActivity).changeTitleWindowColor(Color.BLACK)
        }

        // This runs on every resume, so the title is set again each time the fragment returns to
        // the foreground; one build shows an upper-case promotions title instead of the news
        // title.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.leyendasbox")
            (activity as HomeActivity).changeTitleWindow(getString(R.string.promotions).toUpperCase(Locale.ROOT))
        else
            (activity as HomeActivity).changeTitleWindow(getString(R.string.title_news))

        // This runs after the title chosen above, so for this build it replaces that title with
        // the upper-case news string.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.befit") {
            (activity as HomeActivity).changeTitleWindow(getString(R.string.news).toUpperCase(Locale.ROOT))
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Both items must exist in the host's menu; if findItem returns null for either one,
        // setting its visibility throws.
        menu.findItem(R.id.optAddWod).isVisible = false
        menu.findItem(R.id.optAddBand).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_news, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo" || BuildConfig.APPLICATION_ID == "com.taltenex.atom.moov") {
            requireView().findViewById<ConstraintLayout>(R.id.news_list_container).setBackgroundColor(Color.WHITE)
        }
        presenter = NewsPresenter(this)
        // News is requested once each time the view is created, and the list appears only when the
        // presenter calls loadNews.
        presenter.requestNews()
    }

    override fun hideProgress() {}
    override fun showInvalidSession() {}
    override fun showProgress() {}
    override fun showMessage(message: String) {}

    override fun loadNews(news: NewsResponse) {
        // If the fragment is no longer attached, context is null, so the adapter becomes null and
        // the list is left empty.
        adapter = context?.let { c -> NewsAdapter(news.news, c, ::onItemClick) }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewNews)?.adapter = adapter
    }

    fun onItemClick(data: New){
    }

}
