/*
 * Runs the account screen through ProfilePresenter, which calls loadProfile on create, after an OK
 * payment result and after a studio change. The account and credential tabs put a fragment in
 * container_account. The two charge tabs remove that fragment and show recyclerViewPayments
 * instead. The SpotsDialog progress is shown and hidden when the presenter asks, and a 401 signs
 * the member out.
 */
package com.taltenex.atom.profile

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.taltenex.atom.R
import com.taltenex.atom.databinding.ActivityAccountV2Binding
import com.taltenex.atom.dialog.ChangeSchemaDialog
import com.taltenex.atom.login.LoginActivity
import com.taltenex.atom.model.account.Account
import com.taltenex.atom.model.account.CompanyDataResponse
import com.taltenex.atom.model.account.memberships.Memberships
import com.taltenex.atom.model.product.PendingPayment
import com.taltenex.atom.modulepayment.PaymentActivity
import com.taltenex.atom.modulepayment.PaymentActivityMembership
import com.taltenex.atom.product.ProductActivity
import com.taltenex.atom.productsdialog.ProductAdapterCatalog
import com.taltenex.atom.profile.edit.AccountFragment
import com.taltenex.atom.util.Settings

import dmax.dialog.SpotsDialog

/**
 * The member's account: a header with name, membership, state and studio, the owned memberships,
 * and four tabs over containerAccount: account data, the QR credential, the purchases and the
 * pending charges. Extra "toQR" opens the credential first. A payment that went through reloads
 * the account and the tab shown.
 */
class AccountActivity : AppCompatActivity(), ProfileContract.View {
    private lateinit var binding: ActivityAccountV2Binding
    private lateinit var presenter: ProfilePresenter
    /**
     * One list serves both charge tabs; show clears its adapter on each switch, so it stays empty
     * until the new reply fills it.
     */
    private lateinit var payments: RecyclerView
    private var progress: AlertDialog? = null
    /**
     * Null until the first fillInfo; after that it holds the last loaded account, which the tabs
     * and the studio row read.
     */
    private var account: Account? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        payments = findViewById(R.id.recyclerViewPayments)
        progress = SpotsDialog.Builder().setContext(this).build()
        presenter = ProfilePresenter(this, ProfileModel())
        // Fires only when the checked tab changes; the first tab is shown from fillInfo.
        binding.rgInfoAccount.setOnCheckedChangeListener { _, checkedId -> showTab(checkedId) }
        // The studio row changes the studio, for a member of several.
        binding.constraintLayout2.setOnClickListener {
            val account = account ?: return@setOnClickListener
            // With one company, or none, the row does nothing.
            if (account.companies.size > 1) {
                // A null schema from the dialog is ignored; changeSchemaResult below reloads the
                // profile.
                ChangeSchemaDialog(this, account) { _, schema -> schema?.let(presenter::changeSchema) }.show()
            }
        }
        presenter.loadProfile()
    }

    override fun fillInfo(account: Account) {
        // True only for the first account this screen receives, so toQR applies once and later
        // reloads keep the current tab.
        val first = this.account == null
        this.account = account
        Settings.setUserSession(account)
        binding.account = account
        // executePendingBindings binds now rather than on the next frame, so the header is filled
        // before the tab is shown.
        binding.executePendingBindings()
        binding.textViewBranch.text = account.companyName
        // Rebuilt on every load. A tapped membership opens PaymentActivityMembership under
        // PAYMENT, so a completed payment reloads the account.
        findViewById<RecyclerView>(R.id.recyclerViewMemberships).adapter =
            ProductAdapterCatalog(this, account.memberships, object : ProductAdapterCatalog.OnItemClickListener {
                override fun onItem(memberships: Memberships) {
                    startActivityForResult(Intent(this@AccountActivity, PaymentActivityMembership::class.java)
                        .putExtra("data", memberships), PAYMENT)
                }
            })
        if (first && intent.getBooleanExtra("toQR", false)) {
            // Checking rbCredential goes through the listener to showTab.
            binding.rbCredential.isChecked = true
        } else {
            // With no tab checked the id is -1, which matches no branch and shows nothing.
            showTab(binding.rgInfoAccount.checkedRadioButtonId)
        }
    }

    private fun showTab(tab: Int) {
        val account = account ?: return
        // The two charge tabs show the list and ask the presenter for their data; the reply fills
        // the list.
        when (tab) {
            R.id.rbAccount -> show(AccountFragment.newInstance(account))
            R.id.rbCredential -> show(QrFragment.newInstance(account.id))
            R.id.rbComp -> {
                show(null)
                presenter.fetchAlreadyPayment()
            }
            R.id.rbAdeudos -> {
                show(null)
                presenter.fetcProducts()
            }
        }
    }

    /** Shows the fragment in containerAccount, or with none the list of charges. */
    private fun show(fragment: Fragment?) {
        payments.visibility = if (fragment == null) View.VISIBLE else View.GONE
        payments.adapter = null
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment != null) {
            transaction.replace(R.id.container_account, fragment)
        } else {
            // With no fragment given, the current one, if any, is removed so that only the list
            // shows.
            supportFragmentManager.findFragmentById(R.id.container_account)?.let(transaction::remove)
        }
        transaction.commit()
    }

    override fun loadAlreadyPayment(pendingPayments: List<PendingPayment>) {
        // A tapped item opens ProductActivity with the item under "data"; no result is awaited.
        payments.adapter = PaymentsAdapter(pendingPayments, false) {
            startActivity(Intent(this, ProductActivity::class.java).putExtra("data", it))
        }
    }

    override fun loadProducts(pendingPayments: List<PendingPayment>) {
        payments.adapter = PaymentsAdapter(pendingPayments, true) {
            // Started with isPay and under PAYMENT, so an OK result reloads the account.
            startActivityForResult(Intent(this, PaymentActivity::class.java)
                .putExtra("data", it)
                .putExtra("isPay", true), PAYMENT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancelled payment, leaves the screen as it is.
        if (requestCode == PAYMENT && resultCode == RESULT_OK) presenter.loadProfile()
    }

    override fun changeSchemaResult() {
        presenter.loadProfile()
    }

    /** The session is no longer valid: the token is dropped and the member signs in again. */
    override fun closeSession() {
        Settings.setCurrentToken(null)
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back cannot return to
        // this screen.
        startActivity(Intent(this, LoginActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    /**
     * The studio logo is not used here.
     */
    override fun logoCompanyResult(companyDataResponse: CompanyDataResponse?) {}

    override fun showProgress() {
        progress?.show()
    }

    override fun hideProgress() {
        // hide keeps the dialog, so the next showProgress shows it again.
        progress?.hide()
    }

    override fun showMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showInvalidSession() {
        // A 401 is handled the same way as a signed-out session.
        closeSession()
    }

    private companion object {
        /**
         * Request code shared by both payment screens started from here.
         */
        const val PAYMENT = 1
    }
}
