/*
 * Part of the backend stand-in (see BackendServer): the app's REST endpoints (devices, companies,
 * landing page, members). Each handler works on the State and answers the JSON the app's models
 * read.
 */
package com.taltenex.atom.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Handles the app's device, company, landing-page and member requests on the shared State, where
 * req.member is the signed-in member. storeDevice first drops any device with the same token, so
 * each token is listed once, and checkIn appends a copy of the body stamped with the current time.
 * registerProspect checks its input in this order: the company (by permalink, else by id, and a
 * sent id must match), the name, an e-mail containing "@", a password of at least 8 characters, a
 * branch of that company, and an e-mail not yet taken. It answers 422 at the first failure and
 * otherwise inserts a member with null body data and no membership. account copies the listed
 * fields, with null for any that is missing, and lists as "companies" each company that has a
 * member with the same e-mail, ignoring case.
 */
final class AppEndpoints {
    private final State state;

    AppEndpoints(State state) {
        this.state = state;
    }

    /** POST devices/store {"token","platform"}: remembers the member's push token. */
    Reply storeDevice(Request req) {
        String token = req.field("token");
        if (token == null || token.isBlank()) {
            return Reply.message(422, "token is required");
        }
        String platform = req.field("platform");
        JsonObject device = new JsonObject();
        device.addProperty("token", token);
        device.addProperty("platform", platform == null ? "android" : platform);

        JsonArray devices = removeDevice(req.member, token);
        devices.add(device);

        JsonObject body = new JsonObject();
        body.addProperty("message", "Device stored");
        body.add("device", device.deepCopy());
        return Reply.ok(body);
    }

    /** POST devices/logout {"token","platform"}: forgets that push token of the member. */
    Reply logoutDevice(Request req) {
        removeDevice(req.member, req.field("token"));
        return Reply.message(200, "Device removed");
    }

    /** Drops the member's devices with this token; returns the member's devices. */
    private static JsonArray removeDevice(JsonObject member, String token) {
        JsonArray devices = State.array(member, "devices");
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (java.util.Objects.equals(token, State.text(devices.get(i).getAsJsonObject(), "token"))) {
                devices.remove(i);
            }
        }
        return devices;
    }

    /** POST members/checkin {"latitude","longitude"}: records the member's check-in there and now. */
    Reply checkIn(Request req) {
        if (req.field("latitude") == null || req.field("longitude") == null) {
            return Reply.message(422, "The position is required.");
        }
        JsonObject checkIn = req.body.deepCopy();
        checkIn.addProperty("date", java.time.Instant.now().toString());
        State.array(req.member, "checkins").add(checkIn);
        return Reply.message(201, "Check-in stored");
    }

    /** GET companies/terms-conditions-policies: the texts of the member's company. */
    Reply termsAndPrivacy(Request req) {
        JsonObject company = state.companyOf(req.member);
        JsonObject body = new JsonObject();
        body.addProperty("terms", company == null ? "" : State.text(company, "terms"));
        body.addProperty("privacy", company == null ? "" : State.text(company, "privacy"));
        return Reply.ok(body);
    }

    /** GET landing/company/{permalink}: the public data of a company and its branches. */
    Reply landingCompany(Request req) {
        JsonObject company = state.company(req.path("permalink"));
        if (company == null) {
            return Reply.message(404, "Company not found");
        }
        JsonObject data = new JsonObject();
        data.add("id", company.get("id"));
        data.add("name", company.get("name"));
        data.add("logo_file_name", orNull(company.get("logo_file_name")));
        data.add("branches", branches(company).deepCopy());
        JsonObject body = new JsonObject();
        body.add("message", JsonNull.INSTANCE);
        body.add("company", data);
        return Reply.ok(body);
    }

    /** POST landing/register-prospects: creates a member who can then sign in with the password. */
    Reply registerProspect(Request req) {
        String permalink = req.field("company_permalink");
        JsonObject company = permalink != null
                ? state.company(permalink) : state.find("companies", "id", req.field("company_id"));
        String companyId = req.field("company_id");
        boolean idMatches = companyId == null || company == null
                || companyId.equals(State.text(company, "id"));
        if (company == null || !idMatches) {
            return Reply.message(422, "The selected company is invalid.");
        }
        String name = req.field("name");
        String email = req.field("email");
        String password = req.field("password");
        if (name == null || name.isBlank()) {
            return Reply.message(422, "The name field is required.");
        }
        if (email == null || !email.contains("@")) {
            return Reply.message(422, "The email must be a valid email address.");
        }
        if (password == null || password.length() < 8) {
            return Reply.message(422, "The password must be at least 8 characters.");
        }
        JsonObject branch = branch(company, req.field("branch_id"));
        if (branch == null) {
            return Reply.message(422, "The selected branch id is invalid.");
        }
        if (state.memberByEmail(email.trim()) != null) {
            return Reply.message(422, "The email has already been taken.");
        }

        JsonObject member = new JsonObject();
        member.addProperty("name", name.trim());
        member.addProperty("email", email.trim());
        member.addProperty("password", password);
        member.addProperty("phone", req.field("phone"));
        member.add("birth_date", JsonNull.INSTANCE);
        member.add("weight", JsonNull.INSTANCE);
        member.add("height", JsonNull.INSTANCE);
        member.addProperty("gender", req.field("gender"));
        member.addProperty("shoe_size", req.field("shoe_size"));
        member.add("branch_id", branch.get("id"));
        member.addProperty("state", "active");
        member.add("membership_id", JsonNull.INSTANCE);
        member.add("membership", JsonNull.INSTANCE);
        member.add("memberships", new JsonArray());
        member.addProperty("company_permalink", State.text(company, "permalink"));
        state.insert("members", member);

        JsonObject body = new JsonObject();
        body.addProperty("message", "Prospect registered");
        body.add("member_id", member.get("id"));
        return new Reply(201, body);
    }

    /** GET members/account: the signed-in member, without the password. */
    Reply account(Request req) {
        JsonObject member = req.member;
        JsonObject body = new JsonObject();
        for (String key : new String[] {"id", "name", "email", "phone", "birth_date", "weight",
                "height", "state", "branch_id", "membership_id", "membership", "memberships"}) {
            body.add(key, orNull(member.get(key)).deepCopy());
        }
        JsonObject company = state.companyOf(member);
        if (company != null) {
            body.add("company_name", company.get("name"));
            JsonObject summary = new JsonObject();
            summary.add("permalink", company.get("permalink"));
            summary.add("stripe_public_key", orNull(company.get("stripe_public_key")));
            summary.add("config", orNull(company.get("config")).deepCopy());
            body.add("company", summary);
        } else {
            body.add("company_name", JsonNull.INSTANCE);
            body.add("company", JsonNull.INSTANCE);
        }
        body.add("companies", companiesOf(member));
        return Reply.ok(body);
    }

    /** The companies where a member with the same email exists (the member's "schemas"). */
    private JsonArray companiesOf(JsonObject member) {
        String email = State.text(member, "email");
        JsonArray result = new JsonArray();
        for (JsonObject company : state.objects("companies")) {
            String permalink = State.text(company, "permalink");
            for (JsonObject other : state.objects("members")) {
                if (email != null && email.equalsIgnoreCase(State.text(other, "email"))
                        && permalink.equals(State.text(other, "company_permalink"))) {
                    JsonObject item = new JsonObject();
                    item.add("name", company.get("name"));
                    item.addProperty("permalink", permalink);
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

    private static JsonArray branches(JsonObject company) {
        JsonArray branches = company.getAsJsonArray("branches");
        return branches == null ? new JsonArray() : branches;
    }

    private static JsonObject branch(JsonObject company, String branchId) {
        for (JsonElement element : branches(company)) {
            JsonObject branch = element.getAsJsonObject();
            if (branchId != null && branchId.trim().equals(State.text(branch, "id"))) {
                return branch;
            }
        }
        return null;
    }

    private static JsonElement orNull(JsonElement value) {
        return value == null ? JsonNull.INSTANCE : value;
    }
}
