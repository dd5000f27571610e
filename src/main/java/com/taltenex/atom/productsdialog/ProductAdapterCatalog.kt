/*
 * Shows a customer's memberships as rows of item_product_catalog and reports a tapped row's
 * Memberships to the caller's OnItemClickListener. For "per_class" memberships, onBindViewHolder
 * fills the product_item_details template with the total class count and a text of remaining
 * classes, then shows textViewDetails. For other schedule types it shows textViewSubDetails
 * instead. Every row also gets its description as the title and its validity end date.
 */
package com.taltenex.atom.productsdialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltenex.atom.R
import com.taltenex.atom.model.account.memberships.Memberships

class ProductAdapterCatalog(
    private val context: Context,
    private val data: List<Memberships>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<ProductAdapterCatalog.MyViewHolder>() {

    interface OnItemClickListener {
        fun onItem(memberships: Memberships)
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textViewTitle: TextView = view.findViewById(R.id.textViewTitle)
        private val textViewDetails: TextView = view.findViewById(R.id.textViewDetails)
        private val textViewDate: TextView = view.findViewById(R.id.textViewDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_catalog, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.itemView.findViewById<TextView>(R.id.textViewTitle).text =
            data[position].membership.description

        // Only "per_class" memberships get the detailed count; any other scheduleType string,
        // including a different case, takes the else branch.
        if (data[position].membership.scheduleType == "per_class") {
            // Starts with the overall remaining count, so for example "8" before any per-class
            // lines are appended.
            var availableClasses = "${data[position].availablefitnessClasses}"
            val names = mutableListOf<String>()
            // Limited classes: list how many are left of each one
            if (data[position].membershipClassInfo.isNotEmpty() && data[position].membership.specificClass && data[position].membership.classAccessLimited) {
                data[position].membershipClassInfo.forEach {
                    // Each line has the form "<left> <from string> <name> ", for example "8\n3
                    // <from> Spin ", and the name is recorded so the next loop skips it.
                    availableClasses += "\n${it.availableFitnessClasses} ${context.getString(R.string.from)} ${it.name} "
                    names.add(it.name)
                }
            }

            // Remaining specific classes are listed by name only
            if (data[position].membershipClassInfo.isNotEmpty() && data[position].membership.specificClass) {
                data[position].membershipClassInfo.forEach {
                    if (!names.contains(it.name)) {
                        availableClasses += "\n${it.name}"
                    }
                }
            }

            // Replaces the literal placeholders {class} and {available}; if the resource lacks a
            // placeholder, that value simply does not appear.
            val textDetails = context.getString(R.string.product_item_details)
                .replace("{class}", "${data[position].totalClasses}").replace("{available}", availableClasses)

            holder.itemView.findViewById<TextView>(R.id.textViewDetails).text =
                textDetails
            // Both visibilities are set in each branch because RecyclerView reuses holders, and a
            // recycled row could otherwise keep the other branch's state.
            holder.itemView.findViewById<TextView>(R.id.textViewDetails).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.textViewSubDetails).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.textViewSubDetails).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.textViewDetails).visibility = View.GONE
        }

        // endAt is inserted by string interpolation, so a null value would print as "null".
        val text = context.getString(R.string.sevice_validy_lbl) + " " + data[position].endAt

        holder.itemView.findViewById<TextView>(R.id.textViewDate).text =
            text

        // The lambda reads data[position] when the row is tapped, using the position captured at
        // bind time.
        holder.itemView.setOnClickListener {

            listener.onItem(data[position])

        }

    }

    override fun getItemCount(): Int {
        return data.size
    }
}
