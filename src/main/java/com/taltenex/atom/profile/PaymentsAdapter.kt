package com.taltenex.atom.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltenex.atom.R
import com.taltenex.atom.databinding.ItemProductV2Binding
import com.taltenex.atom.model.product.PendingPayment
import com.taltenex.atom.util.FormatUtil

/**
 * The member's charges, one item_product_v2 row each: name, total and date. Pending charges show
 * the pay button and hand their charge on from it; paid ones hand it on from the row.
 */
class PaymentsAdapter(
    private val data: List<PendingPayment>,
    private val pending: Boolean,
    private val listener: (PendingPayment) -> Unit
) : RecyclerView.Adapter<PaymentsAdapter.MyViewHolder>() {

    class MyViewHolder(val binding: ItemProductV2Binding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(ItemProductV2Binding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val payment = data[position]
        with(holder.binding) {
            // A charge with a duration is a membership, one without it a product.
            imageViewIcon.setImageResource(if (payment.duration == null) R.drawable.ic_product_buy else R.drawable.ic_class_buy)
            textViewTitle.text = payment.name
            textViewDetails.text = "$" + FormatUtil.twoDecimals(payment.total)
            textViewDate.text = FormatUtil.dateApi(payment.createdAt)
            buttonPay.visibility = if (pending) View.VISIBLE else View.GONE
            (if (pending) buttonPay else root).setOnClickListener { listener(payment) }
        }
    }
}
