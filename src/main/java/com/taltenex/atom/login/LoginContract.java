/*
 * Each request goes View to Presenter to Model, and each answer comes back Model to Presenter to
 * View. The Model knows only the Presenter it receives through setPresenter, so that call must
 * come first, and it answers through the delivery methods or through showMessage and
 * onInvalidSession, which Presenter inherits from BasePresenter.
 */
package com.taltenex.atom.login;

import com.taltenex.atom.model.PrivacyResponse;
import com.taltenex.atom.util.BasePresenter;
import com.taltenex.atom.util.BaseView;

/**
 * Sign-in, registration and the forgotten-password flow, split like ProfileContract: the Model
 * calls back into the Presenter, and only the Presenter drives the View.
 */
public interface LoginContract {
    interface View extends BaseView {
        /**
         * Called once the user pool has signed in; LoginActivity then starts the device token
         * step.
         */
        void successSigin();

        void successChangePassword();

        /**
         * Follows deliveryResetCode, once the user pool has asked for the verification code.
         */
        void showDialogCode();

        void showDialogNewPassword();

        void successDeviceToken();

        void successTermsPrivacy(PrivacyResponse data);

        void successRegisterData();
    }

    interface Presenter extends BasePresenter {
        void signin(String email, String password);

        void register(Register register);

        void saveDeviceToken();

        void fetchTerms();

        void forgotPassword(String email);

        void newPassword(String code, String password);

        void deliverySignin();

        void deliveryRegister();

        void deliveryDeviceToken();

        /**
         * Carries the terms response that the View stores and can pass on to the next screen.
         */
        void deliveryTerms(PrivacyResponse data);

        void deliveryResetCode();

        void deliveryNewPassword();
    }

    interface Model {
        void setPresenter(Presenter presenter);

        void signin(String email, String password);

        void register(Register register);

        /**
         * The Presenter passes the token in, so the Model does not read Settings for it.
         */
        void saveDeviceToken(String firebaseToken);

        void fetchTerms();

        void forgotPassword(String email);

        void newPassword(String code, String password);
    }
}
