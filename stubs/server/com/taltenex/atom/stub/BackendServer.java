/*
 * Stand-in for the app's REST backend and for the AWS Cognito user pool, neither of which can be
 * reached here. A small HTTP server on 127.0.0.1 that keeps its data in memory (State, loaded from
 * stubs/server/seed.json).
 *
 * Bodies are JSON (form-encoded bodies are read as an object of strings).
 * The app calls <url>v1.9/... and <url>production/...; both base paths lead to the same routes, and
 * the routes also answer without a base path (the Cognito stand-in calls <url>cognito/...).
 * All routes are listed in routes(). Usage:
 *   BackendServer server = BackendServer.start(0);   // 0 = any free port
 *   server.url();                                    // "http://127.0.0.1:PORT/"
 *   server.stop();
 */
package com.taltenex.atom.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final String SEED = "stubs/server/seed.json";
    /** The loopback interface the server binds to. */
    public static final String HOST = "127.0.0.1";
    /** First path segments that are stripped before routing. */
    static final List<String> BASE_PATHS = Arrays.asList("v1.9", "production");

    private static final Gson GSON =
            new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final State state;
    private final Router router = new Router();
    private final HttpServer http;
    private final ExecutorService executor;

    private BackendServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
        this.executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stub");
            thread.setDaemon(true);
            return thread;
        });
        routes();
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /** The route table: every endpoint of the stand-in. */
    private void routes() {
        AppEndpoints app = new AppEndpoints(state);
        CognitoEndpoints cognito = new CognitoEndpoints(state);
        PaymentsEndpoints pay = new PaymentsEndpoints(state);
        ClassEndpoints classes = new ClassEndpoints(state);
        AccountEndpoints account = new AccountEndpoints(state);
        NewsEndpoints news = new NewsEndpoints(state);
        TrainingEndpoints training = new TrainingEndpoints(state);
        router
                .auth("POST", "devices/store", app::storeDevice).auth("POST", "devices/logout", app::logoutDevice)
                .auth("GET", "companies/terms-conditions-policies", app::termsAndPrivacy)
                .open("GET", "landing/company/{permalink}", app::landingCompany)
                .open("POST", "landing/register-prospects", app::registerProspect)
                .auth("GET", "members/account", app::account).auth("POST", "members/checkin", app::checkIn)
                .auth("GET", "memberships", pay::memberships).auth("GET", "products", pay::products)
                .auth("POST", "stripe/create", pay::stripeCreate).auth("POST", "webpay/create", pay::webPayCreate)
                .auth("POST", "conekta/create-checkout", pay::conektaCheckout)
                .auth("POST", "memberships/process-payment", pay::payMembership)
                .auth("POST", "products/process-payment", pay::payProduct)
                .auth("GET", "branches", classes::branches)
                .auth("GET", "classes/list", classes::classList)
                .auth("POST", "classes/assistance", classes::book)
                .auth("DELETE", "classes/assistance", classes::cancel)
                .auth("POST", "fitness-waiting-list", classes::joinWaitingList)
                .auth("GET", "classes/detail", classes::schedule).auth("POST", "members/friends", classes::addFriend)
                .auth("GET", "classes", classes::myClasses)
                .auth("GET", "classes/my-classes/{id}", classes::classDetails)
                .auth("GET", "fitness-classes/history", classes::history)
                .auth("GET", "fitness-classes/invitations", classes::invitations)
                .auth("DELETE", "fitness-classes/reservations/{id}", classes::deleteReservation)
                .auth("GET", "feedback/questions/list", classes::questions)
                .auth("POST", "feedback/questions/store", classes::storeFeedback)
                .auth("PUT", "member/profile", account::updateProfile).auth("GET", "payments/history", account::history)
                .auth("GET", "payments/pending/list", account::pending).auth("POST", "payments", account::pay)
                .auth("PATCH", "members/current-schema", account::changeSchema)
                .auth("GET", "news", news::news)
                .auth("GET", "members/notifications", news::notifications)
                .auth("POST", "members/notifications", news::seen)
                .auth("GET", "workouts", training::workouts).auth("GET", "members/routines", training::routines)
                .auth("POST", "wods/result/store", training::storeResult)
                .auth("GET", "wods/result/record", training::records)
                .auth("GET", "nutritions/active", training::activePlan)
                .open("POST", "cognito/auth", cognito::auth)
                .open("POST", "cognito/refresh", cognito::refresh)
                .open("POST", "cognito/change-password", cognito::changePassword)
                .open("POST", "cognito/forgot-password", cognito::forgotPassword)
                .open("POST", "cognito/confirm-forgot-password", cognito::confirmForgotPassword)
                .open("GET", "cognito/outbox", cognito::outbox);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed file. */
    public static BackendServer start(int port) throws IOException {
        return start(port, State.load(Paths.get(SEED)));
    }

    public static BackendServer start(int port, State state) throws IOException {
        // This server speaks plain HTTP on the loopback address only, while the real AWS Cognito
        // service is reached over HTTPS at its public endpoints.
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(HOST), port);
        BackendServer server = new BackendServer(HttpServer.create(address, 0), state);
        server.http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://" + HOST + ":" + http.getAddress().getPort() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // --- HTTP plumbing

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.message(500, "Server error: " + e);
        }
        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        List<String> segments = segments(exchange.getRequestURI().getRawPath());
        if (!segments.isEmpty() && BASE_PATHS.contains(segments.get(0))) {
            segments = segments.subList(1, segments.size());
        }
        String method = exchange.getRequestMethod().toUpperCase();
        Router.Match match = router.find(method, segments);
        if (match == null) {
            return Reply.message(404, "Not found");
        }
        JsonObject body;
        try {
            body = body(exchange);
        } catch (JsonParseException | IllegalStateException e) {
            return Reply.message(400, "Invalid JSON body");
        }
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        synchronized (state) {
            JsonObject member = null;
            if (match.route.auth) {
                String token = exchange.getRequestHeaders().getFirst("authorization");
                member = state.memberForToken(token);
                if (member == null) {
                    return Reply.message(401, "Unauthorized");
                }
            }
            Request request = new Request(method, body, match.params, query, member);
            return match.route.endpoint.handle(request);
        }
    }

    private static List<String> segments(String rawPath) {
        List<String> segments = new ArrayList<>();
        for (String part : rawPath.split("/")) {
            if (!part.isEmpty()) {
                segments.add(decode(part));
            }
        }
        return segments;
    }

    /** The JSON object body; form-encoded bodies become an object of strings; empty is {}. */
    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean form = type != null && type.startsWith("application/x-www-form-urlencoded")
                && !text.trim().startsWith("{");
        JsonObject body = new JsonObject();
        if (form) {
            form(text).forEach(body::addProperty);
        } else if (!text.isBlank()) {
            body = JsonParser.parseString(text).getAsJsonObject();
        }
        return body;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(decode(name), decode(value));
        }
        return values;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
