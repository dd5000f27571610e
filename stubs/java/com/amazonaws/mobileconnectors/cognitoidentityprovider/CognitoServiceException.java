/*
 * Stand-in for the AWS Cognito Identity Provider Android SDK (not available here): an error
 * answered by the user pool service; getMessage() is the service's message, getErrorCode() its
 * error name (e.g. "NotAuthorizedException").
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    private final String errorCode;

    public CognitoServiceException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
