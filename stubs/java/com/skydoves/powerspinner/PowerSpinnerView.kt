// Stand-in for the PowerSpinner library's spinner view: the served versions have another API than
// the one the app calls. A text view that drops its rows (spinnerRecyclerView) in a popup below
// itself when tapped; the adapter reports the chosen row through notifyItemSelected.
package com.skydoves.powerspinner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PowerSpinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    val spinnerRecyclerView: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        setBackgroundColor(Color.WHITE)
    }
    var arrowDrawable: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.arrow_down_float)?.mutate()
    var arrowTint: Int = Color.GRAY
    private val popup = PopupWindow(spinnerRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    init {
        setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
        setOnClickListener { if (popup.isShowing) popup.dismiss() else show() }
    }

    private fun show() {
        popup.width = width
        popup.showAsDropDown(this)
    }

    fun notifyItemSelected(index: Int, changedText: CharSequence) {
        text = changedText
        popup.dismiss()
    }
}
