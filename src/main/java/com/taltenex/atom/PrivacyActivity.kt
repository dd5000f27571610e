/*
 * Shows the terms and privacy texts from a PrivacyResponse, passed as the "data" extra, in a
 * WebView and lets the user accept them. Accepting sets Settings.terms and opens HomeActivity in a
 * cleared task. The "isFromMenu" extra hides the accept button and makes both the back button and
 * system back simply close the screen. Without that extra, going back leads to LoginActivity.
 */
package com.taltenex.atom

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.taltenex.atom.home.HomeActivity
import com.taltenex.atom.login.LoginActivity
import com.taltenex.atom.model.PrivacyResponse
import com.taltenex.atom.util.Settings

import kotlinx.android.synthetic.main.activity_privacy.*

class PrivacyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)

        webview.settings.javaScriptEnabled = true
        webview.settings.loadWithOverviewMode = true
        webview.settings.javaScriptEnabled = true

        val bundle: Bundle? = intent.extras

        if (bundle != null) {
            // If any extras exist, they must include "data": the !! throws when the parcelable is
            // missing.
            val response = bundle.getParcelable<PrivacyResponse>("data")

            // Null fields become "" because Kotlin string concatenation would otherwise put the
            // literal text "null" into the page.
            if (response!!.terms == null)
                response.terms = ""
            if (response.privacy == null)
                response.privacy = ""

            // Terms come first and privacy second, both inside one justified div.
            val html= "<div style=\"text-align: justify\">" +
                    response.terms + "\n" + response.privacy + "</div>"

            // The page loads from the HTML string with an empty base URL and history URL.
            webview.loadDataWithBaseURL("", html, "text/html","UTF-8", "")
        }

        btnAccept.setOnClickListener {
            Settings.terms = true
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Unlike MainActivity, this passes "isWod" as the Boolean false.
            intent.putExtra("isWod", false)
            startActivity(intent)
        }

        // fromMenu is read once here and captured by the btnBack listener below.
        val fromMenu = intent.getBooleanExtra("isFromMenu", false)
        if (fromMenu) btnAccept.visibility = View.GONE

        btnBack.setOnClickListener {
            if (fromMenu){
                finish()
            } else{
                // Outside the menu flow, LoginActivity opens without clear flags, so this activity
                // stays on the back stack.
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }

        // One specific build ID gets white text on the accept button.
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.forza"){
            btnAccept.setTextColor(getColor(R.color.white))
        }
    }

    // Outside the menu flow, LoginActivity is started with NEW_TASK and CLEAR_TASK, so the back
    // stack is reset before this screen closes.
    override fun onBackPressed() {
        super.onBackPressed()
        val fromMenu = intent.getBooleanExtra("isFromMenu", false)
        if (fromMenu){
            finish()
        } else{
            val intent = Intent(this, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        finish()
    }
}
