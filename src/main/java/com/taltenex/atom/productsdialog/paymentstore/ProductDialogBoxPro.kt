/*
 * Shows a dialog that lists purchasable product items for an account and sends the chosen item or
 * membership, or a close, to the OnAcceptListener. It acts as the view for ProductPresenter:
 * onCreate builds the presenter and asks it for the account. The requestAccount callback stores
 * that account and requests memberships and product items. loadMemberships and loadProductItems
 * then fill two recycler views. Every callback shares the account field and dereferences it with
 * !!, so the list callbacks and reloadData need requestAccount to have run first.
 */
package com.taltenex.atom.productsdialog.paymentstore

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.taltenex.atom.R
import com.taltenex.atom.model.account.Account
import com.taltenex.atom.model.account.ConectaResponse
import com.taltenex.atom.model.account.StripeResponse
import com.taltenex.atom.model.account.WebPayResponse
import com.taltenex.atom.model.product.PendingPayment
import com.taltenex.atom.model.productmembership.Memberships
import com.taltenex.atom.model.productsitem.ProductItem
import com.taltenex.atom.productsdialog.ProductContract
import com.taltenex.atom.productsdialog.ProductPresenter
import com.taltenex.atom.util.ConektaConfig

import dmax.dialog.SpotsDialog

import kotlinx.android.synthetic.main.product_catalog_store.*

class ProductDialogBoxPro internal constructor(context: Context?, private val listener: OnAcceptListener) : Dialog(context!!, R.style.dialog),
    ProductContract.View {

    private var adapterStore: ProductAdapterCatalogStore? = null
    private var adapterItem: ProductItemAdapterCatalogStore? = null
    private var account: Account? = null

    private var presenter: ProductPresenter? = null
    private var progress: AlertDialog? = null

    // Each accept callback passes the chosen entry together with the account stored by
    // requestAccount.
    interface OnAcceptListener {
        fun onCancel()
        fun onAccept(memberships: Memberships, account: Account)
        fun onAcceptItem(productItem: ProductItem, account: Account)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_catalog_store)
        setEvents()
        setData()

        findViewById<RadioButton>(R.id.radioButtonMemberships).setOnClickListener {
            showItems()
        }

        findViewById<RadioButton>(R.id.radioButtonProducts).setOnClickListener {
            showItems()
        }

        // Checking products before the first showItems call makes the item list visible and the
        // membership list gone, and hiding the option group below stops the user from switching.
        findViewById<RadioButton>(R.id.radioButtonProducts).isChecked = true

        findViewById<TextView>(R.id.textViewTitle).text = context.getString(R.string.probox)
        findViewById<RadioGroup>(R.id.radioGroupOption).visibility = View.GONE

        showItems()

        ConektaConfig().key

    }

    private fun setEvents() {
        imageViewClose.setOnClickListener {
            listener.onCancel()
        }
    }

    // Exactly one of the two lists is visible, chosen by the memberships button, so any other
    // state, including none checked, shows product items.
    private fun showItems() {

        if (radioButtonMemberships.isChecked) {
            recyclerViewProduct.visibility = View.VISIBLE
            recyclerViewProductItem.visibility = View.GONE
        } else {
            recyclerViewProduct.visibility = View.GONE
            recyclerViewProductItem.visibility = View.VISIBLE

        }
    }

    private fun setData() {
        // showProgress and hideProgress dereference progress with !!, so they need setData to have
        // run.
        progress = SpotsDialog.Builder().setContext(context).build()

        presenter = ProductPresenter(this)
        presenter!!.requestAccount()
    }

    // Needs onCreate to have built the presenter and requestAccount to have stored the account, or
    // the !! calls throw; only the membership adapter is cleared here, while the item list keeps
    // its adapter until loadProductItems replaces it.
    fun reloadData() {
        recyclerViewProduct.adapter = null

        presenter!!.requestMemberships(account!!.company.permalink)
        presenter!!.requestProductItems()
    }

    override fun loadMemberships(membershipsList: List<Memberships>) {

        // False sits where the catalog store dialog passes its renewal flag; the click handler
        // reads account again at click time, so a later requestAccount changes which account is
        // sent.
        adapterStore = ProductAdapterCatalogStore(context, membershipsList, account!!, false, object : ProductAdapterCatalogStore.OnItemClickListenerStore {
            override fun onItem(memberships: Memberships) {
                listener.onAccept(memberships, account!!)
            }

        })
        recyclerViewProduct.adapter = adapterStore

    }

    // This presenter callback is the only place the account field is set; memberships are
    // requested by the company permalink, while the product item request takes no argument.
    override fun requestAccount(account: Account) {
        this.account = account

        presenter!!.requestMemberships(account.company.permalink)
        presenter!!.requestProductItems()
    }





    override fun loadProductItems(products: List<ProductItem>) {

        // The adapter needs a non-null account, so this throws if requestAccount has not stored
        // one yet.
        adapterItem = ProductItemAdapterCatalogStore(context, products, account!!, object : ProductItemAdapterCatalogStore.OnItemClickListenerItemStore {
            override fun onItem(productItem: ProductItem) {
                listener.onAcceptItem(productItem, account!!)
            }

        })

        recyclerViewProductItem.adapter = adapterItem
    }


    // dismiss() releases the window; later showProgress calls can show the dialog again.
    override fun hideProgress() {
        progress!!.dismiss()
    }

    override fun showProgress() {
        progress!!.show()
    }




    override fun errorMemberships(message: String) {
    }

    override fun successMemberships() {

    }


    override fun loadData(pendingData: List<PendingPayment>) {

    }

    override fun webPay(webPayResponse: WebPayResponse) {
         }

    override fun stripe(stripeResponse: StripeResponse) {
            }

    override fun errorPayment(message: String) {
     }

    override fun errorStripe(message: String) {
      }

    override fun successPayment() {
    }

    override fun showInvalidSession() {
    }

    override fun showMessage(message: String?) {
    }

    override fun conekta(conektaResponse: ConectaResponse) {
    }

 }
