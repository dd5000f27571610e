package com.taltenex.atom.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.taltenex.atom.R
import kotlinx.android.synthetic.main.dialog_check_in.*

/**
 * Confirms a check-in; its button runs onAccept (the menu opens the day's workout) and closes.
 */
class CheckInDialog(context: Context?, private val onAccept: () -> Unit) : Dialog(context!!, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_check_in)
        btnCheckInAccept.setOnClickListener {
            dismiss()
            onAccept()
        }
    }
}
