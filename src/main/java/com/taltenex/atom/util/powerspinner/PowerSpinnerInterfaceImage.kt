package com.taltenex.atom.util.powerspinner

import android.widget.ImageView

import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * Like the library's PowerSpinnerInterface, but a selection also hands over the row's image.
 */
interface PowerSpinnerInterfaceImage<T> {
    val spinnerView: PowerSpinnerView
    var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<T>?
    fun setItems(itemList: List<T>)
    fun notifyItemSelected(index: Int, image: ImageView)
}
