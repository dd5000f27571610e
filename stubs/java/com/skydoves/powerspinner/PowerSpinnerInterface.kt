// Stand-in for the PowerSpinner library's adapter interface, in the form the app implements.
package com.skydoves.powerspinner

interface PowerSpinnerInterface<T> {
    val spinnerView: PowerSpinnerView
    var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<T>?
    fun setItems(itemList: List<T>)
    fun notifyItemSelected(index: Int)
    fun getItemCount(): Int
}
