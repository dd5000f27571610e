/*
 * Part of the backend stand-in (see BackendServer): the in-memory data of the fake backend and of
 * the fake Cognito user pool. It starts from the seed file (a JSON object of named lists:
 * "companies", "members", ...) and keeps sign-in tokens and reset codes beside it. Every method
 * locks this object; BackendServer also holds the lock while a handler runs.
 */
package com.taltenex.atom.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class State {
    private final JsonObject data;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private final Map<Integer, String> resetCodes = new HashMap<>();
    private final Map<Integer, String> outbox = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public State(JsonObject seed) {
        this.data = seed.deepCopy();
    }

    public static State load(Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        return new State(JsonParser.parseString(text).getAsJsonObject());
    }

    /** A named list of the seed ("companies", "members", ...), created empty when absent. */
    public synchronized JsonArray list(String name) {
        return array(data, name);
    }

    /** The owner's array under name, created empty when absent. */
    static JsonArray array(JsonObject owner, String name) {
        JsonArray array = owner.getAsJsonArray(name);
        if (array == null) {
            array = new JsonArray();
            owner.add(name, array);
        }
        return array;
    }

    /** {name: [copies of the list's items that keep accepts, without their field hidden]} */
    public synchronized JsonObject listed(String name, Predicate<JsonObject> keep, String hidden) {
        JsonArray copies = new JsonArray();
        for (JsonObject item : objects(name)) {
            if (keep.test(item)) {
                JsonObject copy = item.deepCopy();
                copy.remove(hidden);
                copies.add(copy);
            }
        }
        JsonObject body = new JsonObject();
        body.add(name, copies);
        return body;
    }

    /** The first object of the list whose field equals value (ignoring case); null if none. */
    public synchronized JsonObject find(String listName, String field, String value) {
        for (JsonObject item : objects(listName)) {
            if (value != null && value.equalsIgnoreCase(text(item, field))) {
                return item;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> objects(String listName) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : list(listName)) {
            result.add(element.getAsJsonObject());
        }
        return result;
    }

    /** Gives the item the next free "id" of the list and appends it. */
    public synchronized JsonObject insert(String listName, JsonObject item) {
        int next = 1;
        for (JsonObject other : objects(listName)) {
            next = Math.max(next, other.get("id").getAsInt() + 1);
        }
        item.addProperty("id", next);
        list(listName).add(item);
        return item;
    }

    // --- companies and members

    public synchronized JsonObject company(String permalink) {
        return find("companies", "permalink", permalink);
    }

    public synchronized JsonObject companyOf(JsonObject member) {
        return company(text(member, "company_permalink"));
    }

    public synchronized JsonObject member(int id) {
        return find("members", "id", String.valueOf(id));
    }

    public synchronized JsonObject memberByEmail(String email) {
        return find("members", "email", email);
    }

    // --- sign-in tokens

    /** A fresh random token that authenticates the member. */
    public synchronized String issueToken(JsonObject member) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, id(member));
        return token;
    }

    public synchronized String issueRefreshToken(JsonObject member) {
        String token = UUID.randomUUID().toString();
        refreshTokens.put(token, id(member));
        return token;
    }

    /** Makes the tokens issued to one member stand for another (the same person elsewhere). */
    public synchronized void moveTokens(JsonObject from, JsonObject to) {
        tokens.replaceAll((token, id) -> id == id(from) ? id(to) : id);
        refreshTokens.replaceAll((token, id) -> id == id(from) ? id(to) : id);
    }

    /** The member a token was issued to; null for a missing or unknown token. */
    public synchronized JsonObject memberForToken(String token) {
        Integer id = token == null ? null : tokens.get(token.trim());
        return id == null ? null : member(id);
    }

    public synchronized JsonObject memberForRefreshToken(String token) {
        Integer id = token == null ? null : refreshTokens.get(token);
        return id == null ? null : member(id);
    }

    // --- password reset codes; the outbox stands for the member's mailbox

    public synchronized String sendResetCode(JsonObject member) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        resetCodes.put(id(member), code);
        outbox.put(id(member), code);
        return code;
    }

    /** True (and the code is used up) when code is the member's pending reset code. */
    public synchronized boolean useResetCode(JsonObject member, String code) {
        String expected = resetCodes.get(id(member));
        if (expected == null || !expected.equals(code)) {
            return false;
        }
        resetCodes.remove(id(member));
        return true;
    }

    public synchronized String lastMailedCode(JsonObject member) {
        return outbox.get(id(member));
    }

    // --- helpers

    static int id(JsonObject item) {
        return item.get("id").getAsInt();
    }

    /** A field as text; null when missing or JSON null. */
    static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
