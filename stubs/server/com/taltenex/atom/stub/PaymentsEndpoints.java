/*
 * Part of the backend stand-in (see BackendServer): the store and its payments. Memberships and
 * products are the seed's "memberships" and "products" lists, each item tied to a company by
 * "company_permalink". A card payment charges the Conekta token through the billing stand-in
 * (io.conekta.conektasdk.Conekta.charge), which accepts only a token it issued as paid; then a
 * membership becomes the member's and a product's stock goes down by one. The stripe, webpay and
 * conekta "create" routes open a payment at the provider, kept in the "payment_sessions" list.
 */
package com.taltenex.atom.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.conekta.conektasdk.Conekta;

import java.util.UUID;
import java.util.function.Predicate;

final class PaymentsEndpoints {
    private final State state;

    PaymentsEndpoints(State state) {
        this.state = state;
    }

    /** GET memberships?company= or ?id=: the memberships on sale. */
    Reply memberships(Request req) {
        String company = req.query("company");
        String id = req.query("id");
        return listed("memberships", item -> (company == null || company.equals(State.text(item, "company_permalink")))
                && (id == null || id.equals(State.text(item, "id"))));
    }

    /** GET products: the products of the member's company. */
    Reply products(Request req) {
        return listed("products", item -> company(req).equals(State.text(item, "company_permalink")));
    }

    /** POST stripe/create: a payment intent; its client secret is the session id. */
    Reply stripeCreate(Request req) {
        String key = "pi_" + random(14) + "_secret_" + random(20);
        return open(req, "stripe", key, "session", "id");
    }

    /** POST webpay/create: a WebPay transaction and the token of its payment page. */
    Reply webPayCreate(Request req) {
        return open(req, "webpay", random(32), "web_pay_info", "token");
    }

    /** POST conekta/create-checkout: a Conekta checkout. */
    Reply conektaCheckout(Request req) {
        return open(req, "conekta", UUID.randomUUID().toString(), "checkout", "id");
    }

    /** POST memberships/process-payment {membership_id, token, ...}: buys a membership. */
    Reply payMembership(Request req) {
        JsonObject membership = ofCompany(req, "memberships", req.field("membership_id"));
        if (membership == null) {
            return Reply.message(422, "The selected membership id is invalid.");
        }
        if (!Conekta.charge(req.field("token"))) {
            return Reply.message(422, "Your card was declined.");
        }
        JsonObject owned = new JsonObject();
        owned.add("id", membership.get("id"));
        owned.add("description", membership.get("description"));
        req.member.addProperty("membership_id", State.text(membership, "id"));
        req.member.add("membership", owned);
        JsonArray memberships = req.member.getAsJsonArray("memberships");
        JsonObject entry = new JsonObject();
        entry.addProperty("id", memberships.size() + 1);
        entry.add("membership", owned.deepCopy());
        memberships.add(entry);
        return Reply.message(200, "Payment processed");
    }

    /** POST products/process-payment {product_id, token}: buys one unit of a product. */
    Reply payProduct(Request req) {
        JsonObject product = ofCompany(req, "products", req.field("product_id"));
        if (product == null) {
            return Reply.message(422, "The selected product id is invalid.");
        }
        int stock = product.get("stock").getAsInt();
        if (stock <= 0) {
            return Reply.message(422, "The product is out of stock.");
        }
        if (!Conekta.charge(req.field("token"))) {
            return Reply.message(422, "Your card was declined.");
        }
        product.addProperty("stock", stock - 1);
        return Reply.message(200, "Payment processed");
    }

    /** Records a payment opened at a provider for a membership, product or debt. */
    private Reply open(Request req, String provider, String key, String wrapper, String field) {
        String type = req.field("payment_type");
        boolean known = "debt".equals(type) ? req.field("payment_id") != null
                : ("membership".equals(type) || "product".equals(type))
                && ofCompany(req, type + "s", req.field("resource_id")) != null;
        if (!known) {
            return Reply.message(422, "The selected resource is invalid.");
        }
        JsonObject session = req.body.deepCopy();
        session.addProperty("provider", provider);
        session.addProperty("key", key);
        session.add("member_id", req.member.get("id"));
        state.insert("payment_sessions", session);
        JsonObject inner = new JsonObject();
        inner.addProperty(field, key);
        JsonObject body = new JsonObject();
        body.add(wrapper, inner);
        return Reply.ok(body);
    }

    private Reply listed(String name, Predicate<JsonObject> keep) {
        return Reply.ok(state.listed(name, keep, "company_permalink"));
    }

    private JsonObject ofCompany(Request req, String list, String id) {
        JsonObject item = state.find(list, "id", id);
        return item != null && company(req).equals(State.text(item, "company_permalink")) ? item : null;
    }

    private static String company(Request req) {
        return String.valueOf(State.text(req.member, "company_permalink"));
    }

    private static String random(int length) {
        return UUID.randomUUID().toString().replace("-", "").substring(0, Math.min(length, 32));
    }
}
