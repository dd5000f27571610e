/*
 * Stand-in for the AWS Cognito Identity Provider Android SDK (not available here): the user name
 * and password the app hands over to sign in. Validation data is accepted and ignored.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import java.util.Map;

public class AuthenticationDetails {
    private final String userId;
    private final String password;

    public AuthenticationDetails(String userId, String password,
            Map<String, String> validationData) {
        this.userId = userId;
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }
}
