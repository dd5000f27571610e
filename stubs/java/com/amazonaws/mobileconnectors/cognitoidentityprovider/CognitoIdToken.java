/*
 * Stand-in for the AWS Cognito Identity Provider Android SDK (not available here): the id token of
 * a session. The backend stand-in issues opaque random tokens instead of JWTs.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoIdToken {
    private final String token;

    public CognitoIdToken(String token) {
        this.token = token;
    }

    public String getJWTToken() {
        return token;
    }
}
