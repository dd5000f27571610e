/*
 * onCreate makes the toolbar the action bar with its own title view and shows MenuFragment in
 * content_frame on a fresh start. When the intent has the notification extra,
 * NotificationFragmentV2 is stacked on top. storeLastPosition asks for location permission and is
 * called again from the permission result once granted. The options menu opens band linking, the
 * terms or logout, and logout tells the backend before signing out either way. The store and Box
 * Pro dialogs route a chosen membership or product to its payment screen.
 */
package com.taltenex.atom.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.taltenex.atom.Atom
import com.taltenex.atom.CreateToken
import com.taltenex.atom.PrivacyActivity
import com.taltenex.atom.R
import com.taltenex.atom.band.AddBandActivity
import com.taltenex.atom.login.LoginActivity
import com.taltenex.atom.menu.MenuFragment
import com.taltenex.atom.model.account.Account
import com.taltenex.atom.model.productmembership.Memberships
import com.taltenex.atom.model.productsitem.ProductItem
import com.taltenex.atom.productsdialog.paymentstore.PaymentActivityStore
import com.taltenex.atom.productsdialog.paymentstore.PaymentItemActivity
import com.taltenex.atom.productsdialog.paymentstore.ProductDialogBoxPro
import com.taltenex.atom.productsdialog.paymentstore.ProductDialogCatalogStore
import com.taltenex.atom.network.ApiCallback
import com.taltenex.atom.network.BaseClient
import com.taltenex.atom.network.toJsonBody
import com.taltenex.atom.news.NewsFragment
import com.taltenex.atom.notification.NotificationFragmentV2
import com.taltenex.atom.util.Settings

import org.json.JSONObject

/**
 * The screen sign-in lands on: a toolbar with the options menu over the content frame that the
 * sections are shown in.
 */
class HomeActivity : AppCompatActivity() {

    interface ListenFromActivity {
        fun doUpdateLogo()
    }

    companion object {
        private const val LOCATION_REQUEST = 1
    }

    /**
     * This field is public because hosted fragments such as ChronometerFragment set its
     * background.
     */
    lateinit var appbar: Toolbar
    /**
     * The action bar's own title is hidden, so changeTitleWindow writes section titles to this
     * view.
     */
    private lateinit var appbarTitle: TextView
    private var activityListener: ListenFromActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        appbar = findViewById(R.id.appbar)
        appbarTitle = findViewById(R.id.appbarTitle)
        setSupportActionBar(appbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the fragments itself, and replacing again would stack a duplicate.
        if (savedInstanceState == null) {
            // The menu is the screen every section goes back to.
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, MenuFragment().newInstance()).commit()
            // A tap on a push message (NotificationService) opens the notifications.
            if (intent.getStringExtra("notification") != null)
                // The notifications go on the back stack, so back returns to the menu.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, NotificationFragmentV2().newInstance()).addToBackStack(null).commit()
        }
        // From API 33 the menu asks for notifications first and then calls this: a phone drops a
        // second request made while one is open.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) storeLastPosition()
    }

    /**
     * Keeps the device's last known position for the check-in (Settings.getLastPosition()).
     */
    fun storeLastPosition() {
        // Without permission, the method only asks and returns. A denial leaves the stored
        // position unchanged.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST)
            return
        }
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        // The newest fix among all enabled providers wins, so a GPS fix older than a network fix
        // loses. With no fix at all, nothing is stored.
        manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let {
            Settings.setLastPosition(JSONObject().put("latitude", it.latitude).put("longitude", it.longitude))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull also covers the empty result array that an interrupted request delivers.
        if (requestCode == LOCATION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) storeLastPosition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items fall through to return true, and any other item goes to the superclass.
        when (item.itemId) {
            R.id.optAddBand -> startActivity(Intent(this, AddBandActivity::class.java))
            R.id.optTerms -> startActivity(
                Intent(this, PrivacyActivity::class.java).putExtra("data", Settings.getTermsData()).putExtra("isFromMenu", true)
            )
            R.id.optLogout -> logout()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * The backend forgets this device's push token (the body devices/store took), then the session
     * ends as AccountActivity.closeSession() ends it, whatever the answer.
     */
    private fun logout() {
        val body = JSONObject().put("token", Settings.getFirebaseToken()).put("platform", "android").toJsonBody()
        // CreateToken runs its callback even when the session cannot be refreshed, so the request
        // goes out with the stored token and signOut still follows.
        CreateToken { BaseClient().provideApiService().setLogout(body).enqueue(ApiCallback({ signOut() }) { signOut() }) }.refresh()
    }

    private fun signOut() {
        // This signs out the pool's current user, not the cognitoUser field captured in Atom.
        Atom.userPool.currentUser.signOut()
        Settings.setCurrentToken(null)
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot reach a
        // signed-in screen.
        startActivity(Intent(this, LoginActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    fun toDialogNews() {
        // News is put on the back stack, so back returns to the section that was showing.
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

    /**
     * The argument is a colour value, not a colour resource id.
     */
    fun changeTitleWindowColor(color: Int) {
        appbarTitle.setTextColor(color)
    }

    /**
     * The store: a membership opens its checkout, a product its own; the dialog closes either way.
     */
    fun toDialogStore() {
        // The lateinit local lets the listener refer to the dialog it is being passed to, and
        // every handler dismisses it before acting.
        lateinit var dialog: ProductDialogCatalogStore
        dialog = ProductDialogCatalogStore(this, object : ProductDialogCatalogStore.OnAcceptListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onAccept(memberships: Memberships, account: Account, isRenew: Boolean) {
                dialog.dismiss()
                toPayment(memberships, account, isRenew)
            }

            override fun onAcceptItem(productItem: ProductItem, account: Account) {
                dialog.dismiss()
                toPaymentItem(productItem, account)
            }
        })
        dialog.show()
    }

    /**
     * The Box Pro products, in the store dialog's other form.
     */
    fun toDialogBoxPro() {
        lateinit var dialog: ProductDialogBoxPro
        dialog = ProductDialogBoxPro(this, object : ProductDialogBoxPro.OnAcceptListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onAccept(memberships: Memberships, account: Account) {
                dialog.dismiss()
                // From Box Pro, a membership is never treated as a renewal.
                toPayment(memberships, account, false)
            }

            override fun onAcceptItem(productItem: ProductItem, account: Account) {
                dialog.dismiss()
                toPaymentItem(productItem, account)
            }
        })
        dialog.show()
    }

    private fun toPayment(memberships: Memberships, account: Account, isRenew: Boolean) {
        // Both payment paths use the same "data" and "account" extra keys, and only a membership
        // adds "isRenew".
        startActivity(
            Intent(this, PaymentActivityStore::class.java)
                .putExtra("data", memberships)
                .putExtra("account", account)
                .putExtra("isRenew", isRenew)
        )
    }

    private fun toPaymentItem(productItem: ProductItem, account: Account) {
        startActivity(
            Intent(this, PaymentItemActivity::class.java)
                .putExtra("data", productItem)
                .putExtra("account", account)
        )
    }
}
