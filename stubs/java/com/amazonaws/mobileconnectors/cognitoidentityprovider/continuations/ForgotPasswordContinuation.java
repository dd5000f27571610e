/*
 * Stand-in for the AWS Cognito Identity Provider Android SDK (not available here): given to
 * ForgotPasswordHandler.getResetCode; the app sets the mailed code and the new password and
 * continues.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import java.util.function.BiConsumer;

public class ForgotPasswordContinuation {
    private final BiConsumer<String, String> confirm;
    private String verificationCode;
    private String password;

    /** confirm receives (verification code, new password) when the app calls continueTask(). */
    public ForgotPasswordContinuation(BiConsumer<String, String> confirm) {
        this.confirm = confirm;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void continueTask() {
        confirm.accept(verificationCode, password);
    }
}
