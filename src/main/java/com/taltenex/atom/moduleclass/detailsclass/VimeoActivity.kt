/*
 * Shows the player HTML passed by DetailsClassFragment in a full-window WebView, with the same
 * font and JavaScript settings plus a wide viewport.
 */
package com.taltenex.atom.moduleclass.detailsclass

import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.taltenex.atom.R

class VimeoActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vimeo)
        // Lets the window lay out past the screen's limits, behind the system bars.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // The "video" extra is required: without extras or that key, the !! operators throw before
        // anything loads.
        val video = intent.extras!!.getString("video")
        val caption = findViewById<WebView>(R.id.webView)
        val captionWebSettings = caption.settings
        captionWebSettings?.let {
            it.minimumFontSize = 16
            it.loadWithOverviewMode = true
            it.javaScriptEnabled = true
            it.defaultFontSize = 16
            it.useWideViewPort = true
        }
        findViewById<WebView>(R.id.webView).loadDataWithBaseURL("", video!!, "text/html; charset=utf-8", "UTF-8", "")
    }

}
