/*
 * Stand-in for the AWS Cognito Identity Provider Android SDK (not available here): given to
 * AuthenticationHandler.getAuthenticationDetails; the app sets the details and continues the
 * sign-in.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import java.util.function.Consumer;

public class AuthenticationContinuation {
    private final Consumer<AuthenticationDetails> signIn;
    private AuthenticationDetails details;

    /** signIn receives the details (possibly null) when the app calls continueTask(). */
    public AuthenticationContinuation(Consumer<AuthenticationDetails> signIn) {
        this.signIn = signIn;
    }

    public void setAuthenticationDetails(AuthenticationDetails details) {
        this.details = details;
    }

    public void continueTask() {
        signIn.accept(details);
    }
}
