/*
 * Lists store products in the membership catalog's row layout. Each bind looks up the row's views,
 * fills in the name and price, sets the fixed buy label, and hides the access and expiry views.
 * The click handler is replaced on every bind, so it always carries the row's current item.
 */
package com.taltenex.atom.productsdialog.paymentstore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltenex.atom.R
import com.taltenex.atom.model.account.Account
import com.taltenex.atom.model.productsitem.ProductItem
import com.taltenex.atom.util.toMoneyFloat

/**
 * The store's products, in the rows of the memberships list: the name, the price in the
 * company's currency and the buy badge. A tap picks the product.
 */
class ProductItemAdapterCatalogStore(
    private val context: Context,
    private val data: List<ProductItem>,
    private val account: Account,
    private val listener: OnItemClickListenerItemStore
) : RecyclerView.Adapter<ProductItemAdapterCatalogStore.MyViewHolder>() {

    /**
     * Implemented by the screen that reacts to a picked product.
     */
    interface OnItemClickListenerItemStore {
        fun onItem(productItem: ProductItem)
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_catalog_store, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = data[position]
        holder.itemView.findViewById<TextView>(R.id.textViewTitle).text = item.name
        holder.itemView.findViewById<TextView>(R.id.textViewPrice).text =
            item.price.toFloat().toMoneyFloat(account)
        holder.itemView.findViewById<TextView>(R.id.textViewPlus).text = context.getString(R.string.plus_buy)
        // Both views are hidden on every bind, so no reused row shows them.
        holder.itemView.findViewById<TextView>(R.id.textViewAccess).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.textViewExpires).visibility = View.GONE
        holder.itemView.setOnClickListener {
            listener.onItem(item)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
