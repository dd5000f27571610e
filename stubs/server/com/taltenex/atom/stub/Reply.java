/*
 * Part of the backend stand-in (see BackendServer): one HTTP answer, a status and a JSON body.
 */
package com.taltenex.atom.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {
    final int status;
    final JsonElement body;

    public Reply(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    public static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    /** {"message": text} with the given status. */
    public static Reply message(int status, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        return new Reply(status, body);
    }

    /** A Cognito-style error: 400 {"code": code, "message": text}. */
    public static Reply cognitoError(String code, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", text);
        return new Reply(400, body);
    }
}
