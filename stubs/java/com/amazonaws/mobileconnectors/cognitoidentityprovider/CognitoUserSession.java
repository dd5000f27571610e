/*
 * Stand-in for the AWS Cognito Identity Provider Android SDK (not available here): the tokens of a
 * signed-in user and when they expire.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoUserSession {
    private final CognitoIdToken idToken;
    private final CognitoAccessToken accessToken;
    private final long expiresAtMillis;

    public CognitoUserSession(CognitoIdToken idToken, CognitoAccessToken accessToken,
            long expiresAtMillis) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.expiresAtMillis = expiresAtMillis;
    }

    public CognitoIdToken getIdToken() {
        return idToken;
    }

    public CognitoAccessToken getAccessToken() {
        return accessToken;
    }

    public boolean isValid() {
        return idToken != null && accessToken != null
                && System.currentTimeMillis() < expiresAtMillis;
    }
}
