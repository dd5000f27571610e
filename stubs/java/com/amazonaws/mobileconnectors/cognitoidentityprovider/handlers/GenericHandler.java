/*
 * Stand-in for the AWS Cognito Identity Provider Android SDK (not available here): the callbacks of
 * an operation without a result (change password), called on the main thread.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

public interface GenericHandler {
    void onSuccess();

    void onFailure(Exception exception);
}
