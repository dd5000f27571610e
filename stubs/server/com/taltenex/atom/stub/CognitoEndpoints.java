/*
 * Part of the backend stand-in (see BackendServer): the sign-in calls that the Cognito stand-in
 * (stubs/java/com/amazonaws/...) makes in place of the AWS Cognito user pool. Users are the members
 * of the State, signed in by email and password.
 */
package com.taltenex.atom.stub;

import com.google.gson.JsonObject;

final class CognitoEndpoints {
    /**
     * The only password rule in this stub, used both when changing a password and when resetting
     * one. A Cognito user pool instead sets its own minimum length in its password policy, and
     * that policy can also require digits, symbols, and upper- and lowercase letters.
     */
    static final int MIN_PASSWORD = 8;
    private static final int EXPIRES_IN = 3600;

    private final State state;

    CognitoEndpoints(State state) {
        this.state = state;
    }

    /** POST cognito/auth {"username","password"} -> a new token set. */
    Reply auth(Request req) {
        JsonObject member = state.memberByEmail(req.field("username"));
        if (member == null) {
            return userNotFound();
        }
        if (!passwordMatches(member, req.field("password"))) {
            return notAuthorized();
        }
        return tokens(member, state.issueRefreshToken(member));
    }

    /** POST cognito/refresh {"refresh_token"} -> new id/access tokens for the same member. */
    Reply refresh(Request req) {
        String refreshToken = req.field("refresh_token");
        JsonObject member = state.memberForRefreshToken(refreshToken);
        if (member == null) {
            return Reply.cognitoError("NotAuthorizedException", "Invalid Refresh Token");
        }
        return tokens(member, refreshToken);
    }

    /** POST cognito/change-password {"access_token","previous","proposed"}. */
    Reply changePassword(Request req) {
        JsonObject member = state.memberForToken(req.field("access_token"));
        if (member == null) {
            return Reply.cognitoError("NotAuthorizedException", "Invalid Access Token");
        }
        if (!passwordMatches(member, req.field("previous"))) {
            return notAuthorized();
        }
        String proposed = req.field("proposed");
        if (proposed == null || proposed.length() < MIN_PASSWORD) {
            return invalidPassword();
        }
        member.addProperty("password", proposed);
        return Reply.ok(new JsonObject());
    }

    /** POST cognito/forgot-password {"username"}: mails a 6-digit code to the member. */
    Reply forgotPassword(Request req) {
        JsonObject member = state.memberByEmail(req.field("username"));
        if (member == null) {
            return userNotFound();
        }
        state.sendResetCode(member);
        JsonObject body = new JsonObject();
        body.addProperty("destination", mask(State.text(member, "email")));
        return Reply.ok(body);
    }

    /** POST cognito/confirm-forgot-password {"username","code","password"}. */
    Reply confirmForgotPassword(Request req) {
        JsonObject member = state.memberByEmail(req.field("username"));
        if (member == null) {
            return userNotFound();
        }
        String password = req.field("password");
        if (password == null || password.length() < MIN_PASSWORD) {
            return invalidPassword();
        }
        if (!state.useResetCode(member, req.field("code"))) {
            return Reply.cognitoError("CodeMismatchException",
                    "Invalid verification code provided, please try again.");
        }
        member.addProperty("password", password);
        return Reply.ok(new JsonObject());
    }

    /** GET cognito/outbox?username=: the last code mailed to the member (the mailbox). */
    Reply outbox(Request req) {
        JsonObject member = state.memberByEmail(req.query("username"));
        String code = member == null ? null : state.lastMailedCode(member);
        if (code == null) {
            return Reply.message(404, "No code sent");
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        return Reply.ok(body);
    }

    private Reply tokens(JsonObject member, String refreshToken) {
        String token = state.issueToken(member);
        JsonObject body = new JsonObject();
        body.addProperty("id_token", token);
        // Both id_token and access_token carry the one value from issueToken, unlike Cognito,
        // whose ID token and access token are separate JWTs with different claims.
        body.addProperty("access_token", token);
        body.addProperty("refresh_token", refreshToken);
        body.addProperty("expires_in", EXPIRES_IN);
        return Reply.ok(body);
    }

    private static boolean passwordMatches(JsonObject member, String password) {
        return password != null && password.equals(State.text(member, "password"));
    }

    /** "ana@example.com" -> "a***@example.com". */
    static String mask(String email) {
        int at = email.indexOf('@');
        return at <= 0 ? "***" : email.charAt(0) + "***" + email.substring(at);
    }

    private static Reply userNotFound() {
        return Reply.cognitoError("UserNotFoundException", "User does not exist.");
    }

    private static Reply notAuthorized() {
        return Reply.cognitoError("NotAuthorizedException", "Incorrect username or password.");
    }

    private static Reply invalidPassword() {
        return Reply.cognitoError("InvalidPasswordException",
                "Password does not conform to policy: Password not long enough");
    }
}
