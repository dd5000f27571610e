package com.taltenex.atom.productsdialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import com.taltenex.atom.R

/**
 * A payment page (the studio's web checkout or WebPay's) in a full-size WebView. External
 * checkout pages run the site's scripts, so they get JavaScript and DOM storage.
 */
class WebPayDialog @JvmOverloads constructor(
    context: Context,
    private val url: String,
    private val external: Boolean = false
) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = external
        webView.settings.domStorageEnabled = external
        // Links the page follows open in this dialog, not in a browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView.loadUrl(url)
    }
}
