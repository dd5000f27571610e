/*
 * Stand-in for the AWS Cognito Identity Provider Android SDK (not available here): one user of the
 * pool, identified by the email address. Service calls run in the background; every handler
 * callback is posted to the main looper.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.google.gson.JsonObject;
import java.io.IOException;

public class CognitoUser {
    private final CognitoUserPool pool;
    private volatile String userId;

    CognitoUser(CognitoUserPool pool, String userId) {
        this.pool = pool;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Refreshes the stored session of this user; without one (or when the service no longer
     * accepts it) asks the app for the sign-in details.
     */
    public void getSessionInBackground(AuthenticationHandler handler) {
        String user = userId;
        String refreshToken = pool.refreshToken(user);
        if (refreshToken == null) {
            askForDetails(handler);
            return;
        }
        // A refresh is sent whenever a refresh token is stored, even while the stored session is
        // still valid, whereas the SDK hands back a still-valid cached session without calling the
        // service.
        CognitoService.inBackground(() -> {
            JsonObject body = new JsonObject();
            body.addProperty("refresh_token", refreshToken);
            try {
                CognitoUserSession session = pool.storeSession(user,
                        CognitoService.post("refresh", body));
                CognitoService.onMain(() -> handler.onSuccess(session, null));
            } catch (CognitoServiceException e) {
                pool.clearSession(user);
                askForDetails(handler);
            } catch (IOException | RuntimeException e) {
                CognitoService.onMain(() -> handler.onFailure(e));
            }
        });
    }

    /** Forgets this user's session; nobody is the current user afterwards. */
    public void signOut() {
        if (userId != null) {
            pool.clearSession(userId);
        }
        pool.clearCurrentUser();
    }

    public void changePasswordInBackground(String oldPassword, String newPassword,
            GenericHandler handler) {
        // The stored session is used as it is, even after it has expired, whereas the SDK first
        // refreshes an expired session before changing the password.
        CognitoUserSession session = pool.session(userId);
        if (session == null) {
            Exception error = new CognitoServiceException("NotAuthorizedException",
                    "User is not authenticated");
            CognitoService.onMain(() -> handler.onFailure(error));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("access_token", session.getAccessToken().getJWTToken());
        body.addProperty("previous", oldPassword);
        body.addProperty("proposed", newPassword);
        CognitoService.inBackground(() -> {
            try {
                CognitoService.post("change-password", body);
                CognitoService.onMain(handler::onSuccess);
            } catch (Exception e) {
                CognitoService.onMain(() -> handler.onFailure(e));
            }
        });
    }

    /** Has a reset code mailed to the user, then asks the app for it and the new password. */
    public void forgotPasswordInBackground(ForgotPasswordHandler handler) {
        JsonObject body = new JsonObject();
        body.addProperty("username", userId);
        CognitoService.inBackground(() -> {
            try {
                CognitoService.post("forgot-password", body);
                ForgotPasswordContinuation continuation = new ForgotPasswordContinuation(
                        (code, password) -> confirmForgotPassword(code, password, handler));
                CognitoService.onMain(() -> handler.getResetCode(continuation));
            } catch (Exception e) {
                CognitoService.onMain(() -> handler.onFailure(e));
            }
        });
    }

    private void confirmForgotPassword(String code, String password,
            ForgotPasswordHandler handler) {
        JsonObject body = new JsonObject();
        body.addProperty("username", userId);
        body.addProperty("code", code);
        body.addProperty("password", password);
        CognitoService.inBackground(() -> {
            try {
                CognitoService.post("confirm-forgot-password", body);
                CognitoService.onMain(handler::onSuccess);
            } catch (Exception e) {
                CognitoService.onMain(() -> handler.onFailure(e));
            }
        });
    }

    private void askForDetails(AuthenticationHandler handler) {
        AuthenticationContinuation continuation =
                new AuthenticationContinuation(details -> authenticate(details, handler));
        String user = userId;
        CognitoService.onMain(() -> handler.getAuthenticationDetails(continuation, user));
    }

    /** Signs in with the details; the session is stored and this user becomes the current one. */
    private void authenticate(AuthenticationDetails details, AuthenticationHandler handler) {
        if (details == null) {
            CognitoService.onMain(() -> handler.onFailure(
                    new IllegalStateException("Authentication details are missing")));
            return;
        }
        String user = details.getUserId() != null ? details.getUserId() : userId;
        JsonObject body = new JsonObject();
        body.addProperty("username", user);
        body.addProperty("password", details.getPassword());
        CognitoService.inBackground(() -> {
            try {
                JsonObject tokens = CognitoService.post("auth", body);
                CognitoUserSession session = pool.storeSession(user, tokens);
                if (userId == null) {
                    userId = user;
                }
                CognitoService.onMain(() -> handler.onSuccess(session, null));
            } catch (Exception e) {
                CognitoService.onMain(() -> handler.onFailure(e));
            }
        });
    }
}
