/*
 * Stand-in for the AWS Cognito Identity Provider Android SDK (not available here): the calls to the
 * user pool service, replaced by JSON calls to the backend stand-in at <atom.api.host>cognito/...
 * Calls run on a background thread; results are posted to the main looper, as the SDK's
 * *InBackground methods do.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs calls on cached daemon threads and posts callbacks to the main looper. post sends the body
 * as UTF-8 JSON and reads the error stream from status 400 up. A reply that is not a JSON object
 * gives an empty object on 2xx; otherwise it gives a CognitoServiceException with a null code and
 * the message "HTTP <status>".
 */
final class CognitoService {
    static final String HOST_PROPERTY = "atom.api.host";
    static final String DEFAULT_HOST = "https://api.crm-service.example/";

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "cognito-stub");
        thread.setDaemon(true);
        return thread;
    });

    private CognitoService() {
    }

    static void inBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    static void onMain(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** POSTs body to <host>cognito/<action>; a non-2xx answer throws CognitoServiceException. */
    static JsonObject post(String action, JsonObject body)
            throws IOException, CognitoServiceException {
        HttpURLConnection connection = (HttpURLConnection) new URL(host() + "cognito/" + action)
                .openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            String text = "";
            if (in != null) {
                try (InputStream stream = in) {
                    text = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            JsonObject json = parse(text);
            if (status >= 200 && status < 300) {
                return json == null ? new JsonObject() : json;
            }
            throw new CognitoServiceException(field(json, "code"),
                    json != null && field(json, "message") != null
                            ? field(json, "message") : "HTTP " + status);
        } finally {
            connection.disconnect();
        }
    }

    static String field(JsonObject json, String name) {
        JsonElement value = json == null ? null : json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement json = JsonParser.parseString(text);
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String host() {
        String host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
        return host.endsWith("/") ? host : host + "/";
    }
}
