// Stand-in for the PowerSpinner library's default row binding, under the name the app uses: the
// row is one text view.
package com.skydoves.powerspinner.databinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

class ItemDefaultBinding private constructor(val itemDefaultText: AppCompatTextView) : ViewBinding {

    override fun getRoot(): AppCompatTextView = itemDefaultText

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemDefaultBinding {
            val text = AppCompatTextView(inflater.context)
            if (attachToParent) parent?.addView(text)
            return ItemDefaultBinding(text)
        }
    }
}
