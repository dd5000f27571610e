/*
 * Runs user sign-up for one company, picked by which app build is running, and then logs the new
 * user in. Startup fetches the company's data so the branch dropdown can be filled. A valid form
 * is sent through the login presenter. Success then chains through callbacks in a fixed order:
 * registration, sign-in, saving the device token, fetching the terms, then opening the home
 * screen. The register object collects input across these steps, and the register button stays
 * disabled while a request is in flight.
 */
package com.taltenex.atom.register

import android.content.Intent
import android.os.Bundle

import com.taltenex.atom.BuildConfig
import com.taltenex.atom.R
import com.taltenex.atom.home.HomeActivity
import com.taltenex.atom.login.LoginContract
import com.taltenex.atom.login.LoginModel
import com.taltenex.atom.login.LoginPresenter
import com.taltenex.atom.login.Register
import com.taltenex.atom.model.PrivacyResponse
import com.taltenex.atom.model.account.Account
import com.taltenex.atom.model.account.BranchData
import com.taltenex.atom.model.account.CompanyDataResponse
import com.taltenex.atom.model.product.PendingPayment
import com.taltenex.atom.profile.ProfileContract
import com.taltenex.atom.profile.ProfileModel
import com.taltenex.atom.profile.ProfilePresenter
import com.taltenex.atom.util.BaseActivity
import com.taltenex.atom.util.Settings
import com.taltenex.atom.util.powerspinner.branches
import kotlinx.android.synthetic.main.activity_register.*

import java.util.ArrayList

/**
 * Implements both the login and profile view contracts, because it drives one presenter of each
 * kind; callbacks it has no use for are left empty.
 */
class RegisterActivity : BaseActivity(), LoginContract.View, ProfileContract.View {

    private var presenter: LoginPresenter? = null
    private var presenterBranch: ProfilePresenter? = null
    /**
     * Becomes true only after the user picks a dropdown entry whose id is not 0; the register
     * button checks it before sending.
     */
    private var selectedBranch: Boolean = false
    /**
     * Collects gender, company, branch and form fields as they arrive, and is sent whole on
     * submit.
     */
    private val register: Register = Register()
    private var branchText: String = ""
    private val branches: ArrayList<BranchData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phoneInputLayout.setDefaultCountry("MX")
        presenterBranch = ProfilePresenter(this, ProfileModel())
        // Matches the radio buttons' default selection, so a user who never taps either still
        // sends "Male".
        register.gender = "Male"

        // Each app flavor registers users against its own company
        register.companyPermalink = when (BuildConfig.APPLICATION_ID) {
            "com.taltenex.atom.trilogia" -> "trilogia"
            "com.taltenex.atom.giro" -> "giro"
            "com.taltenex.atom.rolo" -> "rolo"
            "com.taltenex.atom.reino_studio" -> "reino_studio_mx"
            "com.taltenex.atom.pitbull" -> "pitbulls_center"
            "com.taltenex.atom.roner" -> "roner_cycling_studio"
            "com.taltenex.atom.must_wellness" -> "must_nutrition_wellness"
            "com.taltenex.atom.rush_cycle" -> "rush_cycle"
            "com.taltenex.atom.rodare" -> "rodare"
            "com.taltenex.atom.ride_studio" -> "ride_studio"
            "com.taltenex.atom.forza" -> "forza_sweat_house"
            "com.taltenex.atom.ufit" -> "ufit"
            "com.taltenex.atom.lift_studio" -> "lift_studio"
            "com.taltenex.atom.reshape" -> "reshape"
            "com.taltenex.atom.rackup" -> "rackup_studio"
            "com.taltenex.atom.sprint" -> "sprint_functional_studio"
            "com.taltenex.atom.leyendasbox" -> "leyendas_del_box"
            else -> register.companyPermalink
        }
        // Must come after the permalink is chosen, because the company id and the branch list in
        // logoCompanyResult depend on it.
        presenterBranch!!.logoCompany(register.companyPermalink)

        presenter = LoginPresenter(this, LoginModel())
        setEvents()
    }
    override fun getLayoutResourceId(): Int {
        return R.layout.activity_register
    }



    private fun setEvents() {
        radioMan.setOnClickListener {
            register.gender = "Male"
            radioWoman.isChecked = false
        }

        radioWoman.setOnClickListener {
            register.gender = "Woman"
            radioMan.isChecked = false
        }
        buttonRegister.setOnClickListener {
            textViewName.validate()
            textViewEmail.validate()
            textViewPassword.validate()
            if (!phoneInputLayout.isValid) {
                phoneInputLayout.error = getString(R.string.field_invalid)
            }
            if (!selectedBranch)  {
                spinnerViewBranch.error = getString(R.string.field_invalid)
            }

            // Returns early only when all four checks fail together; any other mix falls through
            // to the two branches below.
            if (!textViewName.isValid && !textViewEmail.isValid && !textViewPassword.isValid && !phoneInputLayout.isValid) {
                return@setOnClickListener
            }
            // With valid fields but unchecked terms, only a toast appears; the branch check is not
            // part of this path.
            if (!checkboxTerms.isChecked && textViewName.isValid && textViewEmail.isValid && textViewPassword.isValid && phoneInputLayout.isValid) {
                showToast(getString(R.string.access_terms_error))
            } else if (checkboxTerms.isChecked && textViewName.isValid && textViewEmail.isValid && textViewPassword.isValid && phoneInputLayout.isValid && selectedBranch) {
                register.name = textViewName.text.toString()
                register.email = textViewEmail.text.toString()
                register.password = textViewPassword.text.toString()
                register.shoeSize = ""
                register.phone=phoneInputLayout.phoneNumber

                presenter?.register(register)
                // Blocks repeat taps from sending a second registration; showMessage enables the
                // button again when the presenter reports a message.
                buttonRegister.isEnabled = false
            }
        }
    }

    /**
     * Third step of the chain: after sign-in succeeds, the device token is saved before the terms
     * are fetched.
     */
    override fun successSigin() {
        presenter?.saveDeviceToken()
    }

    override fun showProgress() {
        showLoadDialog()
    }

    override fun hideProgress() {
        dismissLoadDialog()
    }

    override fun showMessage(message: String) {
        dismissLoadDialog()
        showToast(message)
        buttonRegister.isEnabled = true
    }

    override fun showInvalidSession() {

    }

    override fun closeSession() {

    }

    override fun fillInfo(account: Account?) {

    }

    override fun successChangePassword() {

    }

    override fun showDialogCode() {

    }

    override fun changeSchemaResult() {

    }

    override fun showDialogNewPassword() {

    }

    override fun loadProducts(data: List<PendingPayment>?) {

    }

    override fun loadAlreadyPayment(data: List<PendingPayment>?) {

    }

    override fun logoCompanyResult(companyDataResponse: CompanyDataResponse?) {
        companyDataResponse?.let { company ->
            register.companyId = company.company!!.id.toString()
            spinnerViewBranch.branches(applicationContext, company.company!!.branches) {
                // Example: choosing the entry with id 0 sets this to false, so submit is still
                // refused even though the error below is cleared.
                selectedBranch = it.id != 0
                branchText = it.value!!
                register.branchId = it.id.toString()

                spinnerViewBranch.error = null
            }

        }
    }

    override fun successDeviceToken() {
        // Fourth step: only after the token is saved are the terms and privacy data requested.
        presenter!!.fetchTerms()
    }
    override fun successTermsPrivacy(data: PrivacyResponse) {
        Settings.saveTerms(data)
        Settings.saveUserIdSession(textViewEmail.text.toString())
         // The two flags start home in a fresh task, so pressing back cannot return to this
         // registration screen.
         startActivity(
                Intent(this, HomeActivity::class.java)
                .putExtra("isWod", false)
                 .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
    }

    /**
     * Second step: a new account is signed in with the same email and password that were just
     * registered.
     */
    override fun successRegisterData() {
        dismissLoadDialog()
        Settings.saveUserIdSession(textViewEmail.text.toString())
        presenter?.signin(
            textViewEmail.text.toString(),
            textViewPassword.text.toString())
    }
}
