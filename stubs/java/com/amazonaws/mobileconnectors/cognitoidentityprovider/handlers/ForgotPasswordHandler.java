/*
 * Stand-in for the AWS Cognito Identity Provider Android SDK (not available here): the callbacks of
 * CognitoUser.forgotPasswordInBackground, all called on the main thread.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;

public interface ForgotPasswordHandler {
    void onSuccess();

    void getResetCode(ForgotPasswordContinuation continuation);

    void onFailure(Exception exception);
}
