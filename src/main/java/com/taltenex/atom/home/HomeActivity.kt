package com.taltenex.atom.home

import android.os.Bundle
import android.view.Menu
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.taltenex.atom.R
import com.taltenex.atom.news.NewsFragment
import com.taltenex.atom.notification.NotificationFragmentV2

/**
 * The screen sign-in lands on: a toolbar with the options menu over the content frame that the
 * sections are shown in.
 */
class HomeActivity : AppCompatActivity() {

    interface ListenFromActivity {
        fun doUpdateLogo()
    }

    lateinit var appbar: Toolbar
    private lateinit var appbarTitle: TextView
    private var activityListener: ListenFromActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        appbar = findViewById(R.id.appbar)
        appbarTitle = findViewById(R.id.appbarTitle)
        setSupportActionBar(appbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // A tap on a push message (NotificationService) opens the notifications.
        if (savedInstanceState == null && intent.getStringExtra("notification") != null)
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, NotificationFragmentV2().newInstance()).addToBackStack(null).commit()
    }

    fun toDialogNews() {
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, NewsFragment()).addToBackStack(null).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return true
    }

    fun setActivityListener(listener: ListenFromActivity) {
        activityListener = listener
    }

    fun changeTitleWindow(title: String?) {
        appbarTitle.text = title
    }

    fun changeTitleWindowColor(color: Int) {
        appbarTitle.setTextColor(color)
    }
}
