/*
 * Shows a web page inside this activity: it inflates the regulation layout, turns on JavaScript
 * and overview mode for the WebView, then loads the address stored in a string resource.
 */
package com.taltenex.atom.regulation

import android.os.Bundle
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.taltenex.atom.R

class RegulationFragment: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_regulation)
        findViewById<WebView>(R.id.webViewRegulation).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webViewRegulation).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.webViewRegulation).settings.javaScriptEnabled = true
        // The settings are applied before loading, so the page renders with them already active.
        findViewById<WebView>(R.id.webViewRegulation).loadUrl(getString(R.string.url_regulation))

    }
}
