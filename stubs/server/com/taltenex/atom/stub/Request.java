/*
 * Part of the backend stand-in (see BackendServer): what a handler gets to see of one HTTP request.
 */
package com.taltenex.atom.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

public final class Request {
    final String method;
    final JsonObject body;
    private final Map<String, String> pathParams;
    private final Map<String, String> query;
    /** The signed-in member (null on routes without auth). */
    final JsonObject member;

    Request(String method, JsonObject body, Map<String, String> pathParams,
            Map<String, String> query, JsonObject member) {
        this.method = method;
        this.body = body;
        this.pathParams = pathParams;
        this.query = query;
        this.member = member;
    }

    /** A body field as text; null when missing or JSON null. */
    public String field(String name) {
        JsonElement value = body.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The value of a {name} segment of the route pattern. */
    public String path(String name) {
        return pathParams.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }
}
