package com.taltenex.atom.util

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import dmax.dialog.SpotsDialog

/**
 * An activity that sets its layout before the subclass's onCreate code runs, with a loading
 * dialog and toasts.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var loadDialog: AlertDialog? = null

    abstract fun getLayoutResourceId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResourceId())
    }

    fun showLoadDialog() {
        if (loadDialog == null) loadDialog = SpotsDialog.Builder().setContext(this).build()
        loadDialog?.show()
    }

    fun dismissLoadDialog() {
        loadDialog?.dismiss()
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
