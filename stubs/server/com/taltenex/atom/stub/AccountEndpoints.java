/*
 * Part of the backend stand-in (see BackendServer): the member's account. The profile keeps the
 * body data sent; the charges are the seed's "pending_payments" and "payments" (the history),
 * each tied to a member by "member_id". A card payment charges the Conekta token through the
 * billing stand-in (Conekta.charge, which accepts only a token it issued as paid) and moves the
 * charge from the pending list to the history. Changing the schema signs the member's tokens
 * over to the member with the same e-mail in the other company.
 */
package com.taltenex.atom.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.conekta.conektasdk.Conekta;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

final class AccountEndpoints {
    private static final String[] PROFILE = {"height", "weight", "birth_date", "image"};
    private static final DateTimeFormatter API_DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final State state;

    AccountEndpoints(State state) {
        this.state = state;
    }

    /** PUT member/profile {height, weight, birth_date} or {image}: keeps the values sent. */
    Reply updateProfile(Request req) {
        for (String key : PROFILE) {
            if (req.body.has(key)) {
                req.member.add(key, req.body.get(key));
            }
        }
        return Reply.message(200, "Profile updated");
    }

    /** GET payments/history: {"payments": the member's paid charges}. */
    Reply history(Request req) {
        return charges(req, "payments");
    }

    /** GET payments/pending/list: {"pending_payments": the member's charges to pay}. */
    Reply pending(Request req) {
        return charges(req, "pending_payments");
    }

    /**
     * POST payments {id, payment_type, token}: pays one of the member's pending charges, or the
     * inscription of an owned membership (payment_type is then its concept).
     */
    Reply pay(Request req) {
        JsonObject charge = find(state.list("pending_payments"), req, "payment_type");
        JsonObject owned = charge == null ? find(req.member.getAsJsonArray("memberships"), req, "concept_cd") : null;
        if (charge == null && owned == null) {
            return Reply.message(422, "The selected payment is invalid.");
        }
        if (!Conekta.charge(req.field("token"))) {
            return Reply.message(422, "Your card was declined.");
        }
        if (charge != null) {
            state.list("pending_payments").remove(charge);
        } else {
            JsonObject membership = owned.getAsJsonObject("membership");
            charge = new JsonObject();
            charge.add("member_id", req.member.get("id"));
            charge.add("name", membership.get("description"));
            charge.add("description", membership.get("description"));
            charge.add("total", membership.get("inscription"));
            charge.add("duration", membership.get("inscription_duration"));
            charge.add("total_classes", owned.get("total_classes"));
            charge.add("payment_type", owned.get("concept_cd"));
        }
        charge.addProperty("created_at", API_DATE.format(Instant.now()));
        state.insert("payments", charge);
        return Reply.message(200, "Payment processed");
    }

    /** PATCH members/current-schema {permalink}: the member goes on in that company. */
    Reply changeSchema(Request req) {
        String email = State.text(req.member, "email");
        for (JsonObject other : state.objects("members")) {
            if (email.equalsIgnoreCase(State.text(other, "email"))
                    && Objects.equals(req.field("permalink"), State.text(other, "company_permalink"))) {
                state.moveTokens(req.member, other);
                return Reply.message(200, "Schema changed");
            }
        }
        return Reply.message(422, "The selected company is invalid.");
    }

    /** {list: [the member's items, without their member_id]} */
    private Reply charges(Request req, String list) {
        return Reply.ok(state.listed(list,
                item -> Objects.equals(State.text(item, "member_id"), State.text(req.member, "id")), "member_id"));
    }

    /** The item of the member with the id and type of the request; null if none. */
    private static JsonObject find(JsonArray items, Request req, String typeField) {
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            boolean mine = !item.has("member_id") || item.get("member_id").equals(req.member.get("id"));
            if (mine && Objects.equals(State.text(item, "id"), req.field("id"))
                    && Objects.equals(State.text(item, typeField), req.field("payment_type"))) {
                return item;
            }
        }
        return null;
    }
}
