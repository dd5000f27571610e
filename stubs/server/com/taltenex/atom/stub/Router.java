/*
 * Part of the backend stand-in (see BackendServer): the route table, method + path pattern ->
 * handler. Patterns are relative paths such as "members/account" or "landing/company/{permalink}".
 */
package com.taltenex.atom.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Router {

    /** Handles one request; runs while the State lock is held. */
    public interface Endpoint {
        Reply handle(Request request);
    }

    static final class Route {
        final String method;
        final String[] parts;
        final boolean auth;
        final Endpoint endpoint;

        Route(String method, String pattern, boolean auth, Endpoint endpoint) {
            this.method = method;
            this.parts = pattern.split("/");
            this.auth = auth;
            this.endpoint = endpoint;
        }

        /** The {name} values when the path matches this route, else null. */
        Map<String, String> match(String method, List<String> segments) {
            if (!this.method.equals(method) || parts.length != segments.size()) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String part = parts[i];
                if (part.startsWith("{") && part.endsWith("}")) {
                    params.put(part.substring(1, part.length() - 1), segments.get(i));
                } else if (!part.equals(segments.get(i))) {
                    return null;
                }
            }
            return params;
        }
    }

    static final class Match {
        final Route route;
        final Map<String, String> params;

        Match(Route route, Map<String, String> params) {
            this.route = route;
            this.params = params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** A route that needs a valid "authorization" token. */
    public Router auth(String method, String pattern, Endpoint endpoint) {
        routes.add(new Route(method, pattern, true, endpoint));
        return this;
    }

    /** A route open to anyone. */
    public Router open(String method, String pattern, Endpoint endpoint) {
        routes.add(new Route(method, pattern, false, endpoint));
        return this;
    }

    Match find(String method, List<String> segments) {
        for (Route route : routes) {
            Map<String, String> params = route.match(method, segments);
            if (params != null) {
                return new Match(route, params);
            }
        }
        return null;
    }
}
