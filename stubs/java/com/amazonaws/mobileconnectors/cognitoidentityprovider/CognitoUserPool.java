/*
 * Stand-in for the AWS Cognito Identity Provider Android SDK (not available here): the user pool.
 * Sessions and the last signed-in ("current") user are kept in SharedPreferences of the context.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.JsonObject;

public class CognitoUserPool {
    private static final String CURRENT_USER = "current_user";

    private final SharedPreferences prefs;

    public CognitoUserPool(Context context, String userPoolId, String clientId,
            String clientSecret) {
        Context app = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        this.prefs = app.getSharedPreferences("cognito_stub." + userPoolId, Context.MODE_PRIVATE);
    }

    /** The last user who signed in on this device, or a user with a null id. */
    public CognitoUser getCurrentUser() {
        return new CognitoUser(this, prefs.getString(CURRENT_USER, null));
    }

    public CognitoUser getUser(String userId) {
        return new CognitoUser(this, userId);
    }

    // --- session storage, keyed by user id

    synchronized CognitoUserSession session(String userId) {
        String idToken = prefs.getString(userId + ".id_token", null);
        if (userId == null || idToken == null) {
            return null;
        }
        return new CognitoUserSession(new CognitoIdToken(idToken),
                new CognitoAccessToken(prefs.getString(userId + ".access_token", null)),
                prefs.getLong(userId + ".expires_at", 0));
    }

    synchronized String refreshToken(String userId) {
        return userId == null ? null : prefs.getString(userId + ".refresh_token", null);
    }

    /** Stores the tokens of a sign-in or refresh answer and makes userId the current user. */
    synchronized CognitoUserSession storeSession(String userId, JsonObject tokens) {
        String refreshToken = CognitoService.field(tokens, "refresh_token");
        long expiresIn = tokens.has("expires_in") ? tokens.get("expires_in").getAsLong() : 3600;
        prefs.edit()
                .putString(userId + ".id_token", CognitoService.field(tokens, "id_token"))
                .putString(userId + ".access_token", CognitoService.field(tokens, "access_token"))
                .putString(userId + ".refresh_token",
                        refreshToken != null ? refreshToken : refreshToken(userId))
                .putLong(userId + ".expires_at", System.currentTimeMillis() + expiresIn * 1000)
                .putString(CURRENT_USER, userId)
                .commit();
        return session(userId);
    }

    synchronized void clearSession(String userId) {
        prefs.edit()
                .remove(userId + ".id_token")
                .remove(userId + ".access_token")
                .remove(userId + ".refresh_token")
                .remove(userId + ".expires_at")
                .commit();
    }

    synchronized void clearCurrentUser() {
        prefs.edit().remove(CURRENT_USER).commit();
    }
}
