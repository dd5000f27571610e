/*
 * Part of the backend stand-in (see BackendServer): the studio's news and the member's
 * notifications. Each notification in the seed carries one "member_notification" entry per member
 * it was sent to ({"id", "member_id", "status"}); marking it seen changes that entry for good.
 */
package com.taltenex.atom.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class NewsEndpoints {
    private final State state;

    NewsEndpoints(State state) {
        this.state = state;
    }

    /** GET news: {"news": [{"title", "body", "image_url"}]}. */
    Reply news(Request req) {
        JsonObject body = new JsonObject();
        body.add("news", state.list("news").deepCopy());
        return Reply.ok(body);
    }

    /** GET members/notifications: the notifications sent to the member, with only its own entry. */
    Reply notifications(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject notification : state.objects("notifications")) {
            JsonObject own = entryOf(notification, req.member, null);
            if (own != null) {
                JsonObject item = notification.deepCopy();
                JsonArray entries = new JsonArray();
                entries.add(own.deepCopy());
                item.add("member_notification", entries);
                result.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("notifications", result);
        return Reply.ok(body);
    }

    /** POST members/notifications {"id": member notification id}: marks it seen. */
    Reply seen(Request req) {
        String id = req.field("id");
        if (id == null) {
            return Reply.message(422, "id is required");
        }
        for (JsonObject notification : state.objects("notifications")) {
            JsonObject own = entryOf(notification, req.member, id);
            if (own != null) {
                own.addProperty("status", "seen");
                return Reply.message(200, "Notification seen");
            }
        }
        return Reply.message(404, "Not found");
    }

    /** The member's entry of the notification (with the given id, when id is not null). */
    private static JsonObject entryOf(JsonObject notification, JsonObject member, String id) {
        for (JsonElement element : notification.getAsJsonArray("member_notification")) {
            JsonObject entry = element.getAsJsonObject();
            if (State.text(member, "id").equals(State.text(entry, "member_id"))
                    && (id == null || id.equals(State.text(entry, "id")))) {
                return entry;
            }
        }
        return null;
    }
}
