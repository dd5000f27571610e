/*
 * Turns view requests into model calls and model answers into view updates. Signin, register,
 * forgotPassword and newPassword open the progress dialog. saveDeviceToken and fetchTerms keep the
 * one signin opened, and it stays up until deliveryTerms hides it. The other deliveries and both
 * error paths hide progress before they update the view.
 */
package com.taltenex.atom.login;

import com.taltenex.atom.model.PrivacyResponse;
import com.taltenex.atom.util.Settings;

public class LoginPresenter implements LoginContract.Presenter {
    LoginContract.View view;
    LoginContract.Model model;

    public LoginPresenter(LoginContract.View view, LoginContract.Model model) {
        this.view = view;
        this.model = model;
        // Linking here means the model has its presenter before any request can reach it.
        model.setPresenter(this);
    }

    @Override
    public void signin(String email, String password) {
        view.showProgress();
        model.signin(email, password);
    }

    @Override
    public void register(Register register) {
        view.showProgress();
        model.register(register);
    }

    @Override
    public void saveDeviceToken() {
        // The Firebase token is read from Settings at call time, not kept in the presenter.
        model.saveDeviceToken(Settings.getFirebaseToken());
    }

    @Override
    public void fetchTerms() {
        model.fetchTerms();
    }

    @Override
    public void forgotPassword(String email) {
        view.showProgress();
        model.forgotPassword(email);
    }

    @Override
    public void newPassword(String code, String password) {
        view.showProgress();
        model.newPassword(code, password);
    }

    @Override
    public void deliverySignin() {
        // No hideProgress here, so the dialog stays up through the device token and terms steps.
        view.successSigin();
    }

    @Override
    public void deliveryRegister() {
        view.hideProgress();
        view.successRegisterData();
    }

    @Override
    public void deliveryDeviceToken() {
        view.successDeviceToken();
    }

    @Override
    public void deliveryTerms(PrivacyResponse data) {
        view.hideProgress();
        view.successTermsPrivacy(data);
    }

    @Override
    public void deliveryResetCode() {
        view.hideProgress();
        view.showDialogCode();
    }

    @Override
    public void deliveryNewPassword() {
        view.hideProgress();
        view.successChangePassword();
    }

    @Override
    public void showMessage(String message) {
        view.hideProgress();
        view.showMessage(message);
    }

    @Override
    public void onInvalidSession() {
        view.hideProgress();
        view.showInvalidSession();
    }
}
