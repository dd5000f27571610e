// Stand-in for the PowerSpinner library's selection listener, in the form the app calls.
package com.skydoves.powerspinner

fun interface OnSpinnerItemSelectedListener<T> {
    fun onItemSelected(index: Int, item: T)
}
