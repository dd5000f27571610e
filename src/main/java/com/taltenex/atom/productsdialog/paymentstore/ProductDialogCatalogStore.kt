/*
 * Shows a dialog of memberships and product items that can be bought for an account and sends a
 * chosen entry, or a close, to the OnAcceptListener. As the view for ProductPresenter it follows
 * one chain: onCreate builds the presenter and requests the account. The requestAccount callback
 * stores the account and requests both lists, and loadMemberships and loadProductItems fill the
 * two recycler views that the radio buttons toggle. The callbacks and click listeners share the
 * account field and the isRenew flag, and the account is dereferenced with !!, so list callbacks
 * and reloadData need requestAccount first.
 */
package com.taltenex.atom.productsdialog.paymentstore

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioButton

import com.taltenex.atom.BuildConfig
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

class ProductDialogCatalogStore internal constructor(context: Context?, private val listener: OnAcceptListener) : Dialog(context!!, R.style.dialog),
    ProductContract.View {

    private var adapterStore: ProductAdapterCatalogStore? = null
    private var adapterItem: ProductItemAdapterCatalogStore? = null
    private var account: Account? = null

    private var presenter: ProductPresenter? = null
    private var progress: AlertDialog? = null

    // Only loadMemberships sets this to true, and nothing resets it, so it stays true across later
    // reloadData calls.
    private var isRenew = false

    interface OnAcceptListener {
        fun onCancel()
        /**
         * isRenew defaults to false, so callers that omit it report a non-renewal; this dialog
         * always passes its own flag.
         */
        fun onAccept(memberships: Memberships, account: Account, isRenew: Boolean = false)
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

        // No button is checked in code, so the first list shown depends on the layout's initial
        // checked state, and with none checked the product item list appears.
        showItems()

        ConektaConfig().key

    }

    private fun setEvents() {
        imageViewClose.setOnClickListener {
            listener.onCancel()
        }
    }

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
        // showProgress and hideProgress dereference progress with !!, so they need this to have
        // run.
        progress = SpotsDialog.Builder().setContext(context).build()

        presenter = ProductPresenter(this)
        presenter!!.requestAccount()
    }

    // Needs the presenter from onCreate and the account from requestAccount, or the !! calls
    // throw; only the membership adapter is cleared beforehand.
    fun reloadData() {
        recyclerViewProduct.adapter = null

        presenter!!.requestMemberships(account!!.company.permalink)
        presenter!!.requestProductItems()
    }

    override fun loadMemberships(membershipsList: List<Memberships>) {

        // Example: in the matching app, with a membershipId that converts to 7, only memberships
        // whose id is 7 remain, and if none match the adapter receives an empty list.
        var mList: List<Memberships>

        try {
            // Renewing accounts of this app only see their current membership
            if(BuildConfig.APPLICATION_ID == "com.taltenex.atom.dnz") {
                if(account!=null && account!!.membershipId!=null){
                    isRenew = true
                    mList = membershipsList.filter { it.id == account!!.membershipId.toInt() }

                }else{
                    mList = membershipsList

                }
            }else {
                mList = membershipsList
            }
        }catch (e:Exception){
            mList = membershipsList
        }

        // isRenew goes to the adapter here and is read again at click time for onAccept; account!!
        // throws if requestAccount has not stored an account, even when the filter was skipped.
        adapterStore = ProductAdapterCatalogStore(context, mList, account!!, isRenew, object : ProductAdapterCatalogStore.OnItemClickListenerStore {
            override fun onItem(memberships: Memberships) {
                listener.onAccept(memberships, account!!, isRenew = isRenew)

            }

        })
        recyclerViewProduct.adapter = adapterStore

    }

    // This presenter callback is the only place the account is stored; it starts both list
    // requests, keyed for memberships by the company permalink.
    override fun requestAccount(account: Account) {
        this.account = account

        presenter!!.requestMemberships(account.company.permalink)
        presenter!!.requestProductItems()
    }





    // Product items are listed unfiltered, whatever isRenew is.
    override fun loadProductItems(products: List<ProductItem>) {

        adapterItem = ProductItemAdapterCatalogStore(context, products, account!!, object : ProductItemAdapterCatalogStore.OnItemClickListenerItemStore {
            override fun onItem(productItem: ProductItem) {
                listener.onAcceptItem(productItem, account!!)
            }

        })

        recyclerViewProductItem.adapter = adapterItem
    }


    // dismiss() releases the window, and a later showProgress can show the same dialog again.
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
