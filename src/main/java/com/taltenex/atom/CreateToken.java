package com.taltenex.atom;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.taltenex.atom.util.Settings;

/**
 * Refreshes the signed-in user's session, stores its token for the next requests and then runs
 * the callback. Without a session the callback runs with the token as it is stored.
 */
public class CreateToken {
    public interface OnToken {
        void onToken();
    }

    private final OnToken callback;

    public CreateToken(OnToken callback) {
        this.callback = callback;
    }

    public void refresh() {
        Atom.userPool.getCurrentUser().getSessionInBackground(new AuthenticationHandler() {
            @Override
            public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) {
                Settings.setCurrentToken(userSession.getIdToken().getJWTToken());
                callback.onToken();
            }

            @Override
            public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) {
                callback.onToken();
            }

            @Override
            public void onFailure(Exception exception) {
                callback.onToken();
            }
        });
    }
}
