/*
 * Both extensions fill a PowerSpinnerView with a header item followed by generated or supplied
 * entries. They wrap those items in an IconSpinnerAdapterImage and attach it as the spinner's list
 * adapter, forwarding the caller's callback so it runs whenever a row is chosen.
 */
package com.taltenex.atom.util.powerspinner

import android.content.Context
import com.skydoves.powerspinner.PowerSpinnerView
import com.taltenex.atom.R
import com.taltenex.atom.model.account.BranchData

fun PowerSpinnerView.shoeSize(context: Context, callback: (IconSpinnerItemL) -> Unit) {
    val adapter = IconSpinnerAdapterImage(context = context, powerSpinnerView = this) {
        callback.invoke(it)
    }
    val items = mutableListOf<IconSpinnerItemL>()
    items.add(
        IconSpinnerItemL(
            0, null, text =
                context.getString(R.string.shoe_size),
            context.getString(R.string.shoe_size), showIcon = false, image = ""
        )
    )
    // The loop adds 20 values in half steps starting at 20.0, so the rows read 20.0, 20.5 … 29.5,
    // each labelled with Double.toString.
    var size = 20.0
    for (i in 1..20) {
        items.add(IconSpinnerItemL(i, null, size.toString(), size.toString(), showIcon = false, image = ""))
        size += 0.5
    }

    adapter.setItems(items)
    this.spinnerRecyclerView.adapter = adapter

}

fun PowerSpinnerView.branches(
    context: Context,
    branches: ArrayList<BranchData>,
    callback: (IconSpinnerItemL) -> Unit
) {
    val adapter = IconSpinnerAdapterImage(context = context, powerSpinnerView = this) {
        callback.invoke(it)
    }
    val items = mutableListOf<IconSpinnerItemL>()
    items.add(
        IconSpinnerItemL(
            0, null, text =
                context.getString(R.string.branch_select),
            context.getString(R.string.branch_select), showIcon = false, image = ""
        )
    )
    // Each branch adds its own id and name after the header, in list order, so an empty list
    // leaves only the header.
    branches.forEach {
        items.add(
            IconSpinnerItemL(
                it.id,
                null,
                it.name,
                it.name, showIcon = false, image = ""
            )
        )
    }

    adapter.setItems(items)
    this.spinnerRecyclerView.adapter = adapter

}
