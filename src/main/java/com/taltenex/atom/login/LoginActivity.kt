/*
 * Wires the login form to LoginPresenter and then follows a chain of callbacks: successSigin asks
 * for the device token, successDeviceToken asks for the terms, and successTermsPrivacy stores them
 * and picks the next screen. The password reset is a chain too: showDialogCode keeps the typed
 * code in resetCode, then showDialogNewPassword sends code and new password together. The
 * presenter opens the progress dialog, and hideProgress, showMessage or showInvalidSession close
 * it.
 */
package com.taltenex.atom.login

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.taltenex.atom.PrivacyActivity
import com.taltenex.atom.R
import com.taltenex.atom.home.HomeActivity
import com.taltenex.atom.model.PrivacyResponse
import com.taltenex.atom.register.RegisterActivity
import com.taltenex.atom.util.BaseActivity
import com.taltenex.atom.util.Settings
import kotlinx.android.synthetic.main.activity_login.*

/**
 * Sign-in screen: e-mail and password, then the device token, then the terms (until they are
 * accepted) or Home. It also opens registration and runs the forgotten-password flow.
 */
class LoginActivity : BaseActivity(), LoginContract.View {

    // The presenter registers itself with the model in its constructor, so the pair is linked
    // before any click handler can use it.
    private val presenter = LoginPresenter(this, LoginModel())
    // Holds the code from the first reset dialog until the second dialog's Accept passes it on; it
    // is empty until then.
    private var resetCode: String = ""

    override fun getLayoutResourceId(): Int = R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buttonLogin.setOnClickListener {
            // The && short-circuits, so with an empty e-mail only the e-mail field is marked and
            // the password field is not checked.
            if (requireText(editTextEmail) && requireText(editTextPassword)) {
                // The e-mail is trimmed, but the password is sent exactly as typed.
                presenter.signin(editTextEmail.text.toString().trim(), editTextPassword.text.toString())
            }
        }
        textViewRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        textViewForgot.setOnClickListener {
            if (requireText(editTextEmail)) presenter.forgotPassword(editTextEmail.text.toString().trim())
        }
    }

    private fun requireText(field: EditText): Boolean {
        // Null, empty or whitespace-only text all count as missing; the field shows the error and
        // false stops the caller.
        if (field.text.isNullOrBlank()) {
            field.error = getString(R.string.field_required)
            return false
        }
        return true
    }

    // Builds a dialog around one EditText of the given input type; onAccept gets its text only
    // from the positive button, and Cancel does nothing.
    private fun askText(title: Int, inputType: Int, onAccept: (String) -> Unit) {
        val input = EditText(this)
        input.inputType = inputType
        AlertDialog.Builder(this)
            .setTitle(title)
            .setView(input)
            .setPositiveButton(R.string.accept) { _, _ -> onAccept(input.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun successSigin() {
        presenter.saveDeviceToken()
    }

    override fun successDeviceToken() {
        presenter.fetchTerms()
    }

    override fun successTermsPrivacy(data: PrivacyResponse) {
        Settings.saveTerms(data)
        // The choice is read from Settings after saveTerms has run with this response: if terms is
        // true, Home opens with isWod false; otherwise PrivacyActivity gets the response as data.
        val intent = if (Settings.terms) {
            Intent(this, HomeActivity::class.java).putExtra("isWod", false)
        } else {
            Intent(this, PrivacyActivity::class.java).putExtra("data", data)
        }
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun showDialogCode() {
        askText(R.string.verification_code, InputType.TYPE_CLASS_NUMBER) {
            resetCode = it
            showDialogNewPassword()
        }
    }

    override fun showDialogNewPassword() {
        askText(R.string.new_password, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            presenter.newPassword(resetCode, it)
        }
    }

    override fun successChangePassword() {
        showToast(getString(R.string.msg_success_password))
    }

    override fun successRegisterData() {
    }

    override fun showProgress() {
        showLoadDialog()
    }

    override fun hideProgress() {
        dismissLoadDialog()
    }

    override fun showMessage(message: String?) {
        dismissLoadDialog()
        // A null message falls back to the generic error text.
        showToast(message ?: getString(R.string.error_generic))
    }

    override fun showInvalidSession() {
        dismissLoadDialog()
        // Only the stored token is cleared here; the screen stays on Login.
        Settings.setCurrentToken(null)
    }
}
