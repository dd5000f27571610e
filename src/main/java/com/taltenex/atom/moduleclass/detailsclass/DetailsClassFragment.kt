/*
 * Shows one fitness class: onViewCreated asks DetailsClassPresenter for the class by id, and the
 * presenter answers through loadData with a FitnessClass. loadData fills the activity's app bar,
 * the date and time labels, and a WebView with the HTML description. For an ondemand class with a
 * content uri, it also embeds a player, shows the password line and lets the fullScreen area open
 * VimeoActivity with the same player HTML.
 */
package com.taltenex.atom.moduleclass.detailsclass

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.taltenex.atom.R
import com.taltenex.atom.model.classe.FitnessClass
import com.taltenex.atom.util.dateServer
import com.taltenex.atom.util.dateStartEndTime

/**
 * The class id comes in through the constructor and is sent to the presenter as a string. It is
 * kept in the arguments, so the fragment the system recreates (rotation, restore) has it too.
 */
class DetailsClassFragment() : Fragment(), DetailsClassContract.View {

    /**
     * Used by callers; it stores the id under "idClass", the key that onViewCreated reads back.
     */
    constructor(idClass: Int) : this() {
        arguments = Bundle().apply { putInt("idClass", idClass) }
    }

    private var presenter: DetailsClassPresenter? = null

    /**
     * Hides the optAddWod and optAddBand items of the activity's menu; this runs only once onStart
     * has called setHasOptionsMenu(true).
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.optAddWod).isVisible = false
        menu.findItem(R.id.optAddBand).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_details_class, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar("")

        // requireArguments throws if no arguments were set; the presenter's answer arrives later
        // in loadData.
        presenter = DetailsClassPresenter(this).also { it.requestClass(requireArguments().getInt("idClass").toString()) }
    }

    fun initToolbar(text: String) {
        // These views belong to the activity, not this fragment, so this changes the shared app
        // bar.
        requireActivity().findViewById<TextView>(R.id.appbarTitle)?.text = text
        requireActivity().findViewById<TextView>(R.id.appbarTitle)?.setTextColor(Color.BLACK)
        requireActivity().findViewById<Toolbar>(R.id.appbar).setBackgroundColor(Color.WHITE)
    }

    override fun onStart() {
        super.onStart()
        setHasOptionsMenu(true)
    }
    override fun loadData(data: FitnessClass) {
        // A class that comes after the view is gone (the user went back, or the screen was
        // recreated) is not shown.
        if (view == null) return
        initToolbar(data.title)
        requireView().findViewById<TextView>(R.id.textViewDate).text = dateServer(data.startAt)
        requireView().findViewById<TextView>(R.id.textViewTime).text = dateStartEndTime(data.startAt, data.endAt)
        val webSettings = requireView().findViewById<WebView>(R.id.webView).settings
        webSettings?.let {
            // Same settings as webViewContent below and as VimeoActivity, which also turns on the
            // wide viewport.
            it.minimumFontSize = 16

            it.loadWithOverviewMode = true
            it.javaScriptEnabled = true
            it.defaultFontSize = 16

        }
        requireView().findViewById<WebView>(R.id.webView).loadDataWithBaseURL("", data.privateDescription, "text/html; charset=utf-8", "UTF-8", "")

        // Returning when uri is null skips the else branch too, so webViewContent and
        // textViewPassword keep the visibility the layout gives them.
        if (data.classType == "ondemand" && data.content != null) {
            if (data.content.uri == null) {
                return
            }
            val caption = requireView().findViewById<WebView>(R.id.webViewContent)
            val captionWebSettings = caption.settings
            captionWebSettings?.let {
                it.minimumFontSize = 16
                it.loadWithOverviewMode = true
                it.javaScriptEnabled = true
                it.defaultFontSize = 16
            }

            requireView().findViewById<WebView>(R.id.webViewContent).loadDataWithBaseURL("",  getFrame(data.content.uri), "text/html; charset=utf-8", "UTF-8", "")
            requireView().findViewById<ConstraintLayout>(R.id.fullScreen).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.fullScreen).setOnClickListener {
                // The extra key "video" must match what VimeoActivity reads, and the value is the
                // full iframe page, not the bare uri.
                val intent = Intent(context, VimeoActivity::class.java)
                intent.putExtra("video", getFrame(data.content.uri))
                startActivity(intent)
            }

            try {
                // Every "$" in the video_password string is replaced by the password's text.
                requireView().findViewById<TextView>(R.id.textViewPassword).text = requireContext().getString(R.string.video_password).replace("$", data.content.password.toString())
                requireView().findViewById<TextView>(R.id.textViewPassword).visibility = View.VISIBLE
            } catch (exception: Exception) {

            }
        } else {
            requireView().findViewById<WebView>(R.id.webViewContent).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textViewPassword).visibility = View.GONE
        }

    }

    /**
     * These View callbacks are left empty, so progress, errors and an invalid session show nothing
     * on this screen.
     */
    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun showMessage(message: String?) {}

    override fun showInvalidSession() {}

    // Wraps the content path in an embedded Vimeo player
    private fun getFrame(video: String): String {
        // Example: a content path "/videos/123" becomes "/video/123", appended to the player host
        // in the iframe src; every "videos" in the path is replaced, not just the first.
        return "<div style=\"padding:56.25% 0 0 0;position:relative;\"><iframe src=\"https://player.vimeo.com" + video.replace("videos", "video") + "\" style=\"position:absolute;top:0;left:0;width:100%;height:100%;\" frameborder=\"0\" allow=\"autoplay; fullscreen\" allowfullscreen></iframe></div><script src=\"https://player.vimeo.com/api/player.js\"></script>"
    }

}
