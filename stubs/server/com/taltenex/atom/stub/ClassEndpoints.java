/*
 * Part of the backend stand-in (see BackendServer): the Classes section. Seed lists:
 * "fitness_classes" (a class's date is "day", days from today, with "start"/"end" times),
 * "class_categories" (the schedule gives a class's category by name: "Spinning" opens the seat
 * grid), "class_bookings" (status "reserved", "confirmed" = attended, or "canceled"; "invited_by"
 * marks a place booked for a friend), "class_waiting_list", "feedback_questions" and
 * "feedback_answers". A booking takes a place and a cancel gives it back; classes before today
 * make up the history. An invited friend becomes a member of the inviting member's studio.
 */
package com.taltenex.atom.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

final class ClassEndpoints {
    /** Dates of the day's list and of class details. */
    private static final DateTimeFormatter DAY_FIRST = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /** Dates of the member's bookings. */
    private static final DateTimeFormatter YEAR_FIRST = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final State state;

    ClassEndpoints(State state) {
        this.state = state;
    }

    /** GET branches: the studios of the member's company. */
    Reply branches(Request req) {
        JsonObject company = state.companyOf(req.member);
        JsonObject body = new JsonObject();
        body.add("branches", company == null || !company.has("branches")
                ? new JsonArray() : company.get("branches").deepCopy());
        return Reply.ok(body);
    }

    /** GET classes/list?date=yyyy-MM-dd[&branch_id=]: the classes of that day, by start time. */
    Reply classList(Request req) {
        LocalDate date;
        try {
            date = LocalDate.parse(String.valueOf(req.query("date")));
        } catch (DateTimeParseException e) {
            return Reply.message(422, "The date must be yyyy-MM-dd.");
        }
        String branch = req.query("branch_id");
        JsonArray classes = new JsonArray();
        for (JsonObject c : sorted(state.objects("fitness_classes"))) {
            if (date(c).equals(date) && (branch == null || branch.equals(State.text(c, "branch_id")))) {
                classes.add(classe(c));
            }
        }
        JsonObject body = new JsonObject();
        body.add("classes", classes);
        return Reply.ok(body);
    }

    /**
     * POST classes/assistance {"fitness_class_id", "ref"?, "member_id"?}: books a place for the
     * member, or with member_id for a friend the member invites.
     */
    Reply book(Request req) {
        JsonObject c = fitnessClass(req.field("fitness_class_id"));
        if (c == null) {
            return Reply.message(404, "Class not found");
        }
        String memberId = req.field("member_id");
        JsonObject member = memberId == null ? req.member : state.member(Integer.parseInt(memberId));
        if (member == null) {
            return Reply.message(422, "The selected member id is invalid.");
        }
        if (booking(c, member) != null) {
            return Reply.message(422, "There is already a place booked in this class");
        }
        if (available(c) <= 0) {
            return Reply.message(422, "The class is full");
        }
        String ref = req.field("ref");
        if (ref != null && bookings(c).stream().anyMatch(b -> ref.equals(State.text(b, "ref")))) {
            return Reply.message(422, "That place is taken");
        }
        JsonObject booking = new JsonObject();
        booking.add("fitness_class_id", c.get("id"));
        booking.add("member_id", member.get("id"));
        booking.addProperty("ref", ref);
        booking.addProperty("status", "reserved");
        if (member != req.member) {
            booking.add("invited_by", req.member.get("id"));
        }
        state.insert("class_bookings", booking);
        JsonObject waiting = waiting(c, member);
        if (waiting != null) {
            state.list("class_waiting_list").remove(waiting);
        }
        return Reply.message(201, "Your place is booked");
    }

    /** POST fitness-waiting-list {"fitness_class_id", "ref"?}: waits for a place of a full class. */
    Reply joinWaitingList(Request req) {
        JsonObject c = fitnessClass(req.field("fitness_class_id"));
        if (c == null) {
            return Reply.message(404, "Class not found");
        }
        if (booking(c, req.member) != null || waiting(c, req.member) != null) {
            return Reply.message(422, "You are already in this class or its waiting list");
        }
        if (available(c) > 0) {
            return Reply.message(422, "The class still has places");
        }
        JsonObject waiting = new JsonObject();
        waiting.add("fitness_class_id", c.get("id"));
        waiting.add("member_id", req.member.get("id"));
        waiting.addProperty("ref", req.field("ref"));
        state.insert("class_waiting_list", waiting);
        return Reply.message(201, "You are on the waiting list");
    }

    /** DELETE classes/assistance {"fitness_class_id"}: cancels the member's booking. */
    Reply cancel(Request req) {
        JsonObject c = fitnessClass(req.field("fitness_class_id"));
        JsonObject booking = c == null ? null : booking(c, req.member);
        if (booking == null) {
            return Reply.message(404, "Booking not found");
        }
        booking.addProperty("status", "canceled");
        return Reply.message(200, "Your booking was canceled");
    }

    /** GET classes: the member's bookings from today on. */
    Reply myClasses(Request req) {
        return lessons(req.member, false);
    }

    /** GET fitness-classes/history: the member's bookings before today, the latest first. */
    Reply history(Request req) {
        return lessons(req.member, true);
    }

    /** GET fitness-classes/invitations: the places the member booked for friends. */
    Reply invitations(Request req) {
        JsonArray reservations = new JsonArray();
        for (JsonObject b : state.objects("class_bookings")) {
            if (isActive(b) && invitedBy(b, req.member)) {
                JsonObject c = fitnessClass(State.text(b, "fitness_class_id"));
                JsonObject item = b.deepCopy();
                item.remove("invited_by");
                JsonObject summary = new JsonObject();
                for (String key : new String[] {"id", "title", "class_type", "capacity"}) {
                    summary.add(key, c.get(key));
                }
                summary.addProperty("start_at", DAY_FIRST.format(date(c)) + " " + State.text(c, "start"));
                summary.addProperty("end_at", DAY_FIRST.format(date(c)) + " " + State.text(c, "end"));
                summary.addProperty("available_capacity", available(c));
                summary.add("category_id", c.get("category_id"));
                item.add("fitness_class", summary);
                item.add("member", person(state.member(b.get("member_id").getAsInt())));
                reservations.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("reservations", reservations);
        return Reply.ok(body);
    }

    /** DELETE fitness-classes/reservations/{id}: cancels a place the member booked for a friend. */
    Reply deleteReservation(Request req) {
        JsonObject booking = state.find("class_bookings", "id", req.path("id"));
        if (booking == null || !isActive(booking) || !invitedBy(booking, req.member)) {
            return Reply.message(404, "Invitation not found");
        }
        booking.addProperty("status", "canceled");
        return Reply.message(200, "The invitation was deleted");
    }

    /** GET classes/my-classes/{id}: a class the member booked, with its video when on demand. */
    Reply classDetails(Request req) {
        JsonObject c = fitnessClass(req.path("id"));
        if (c == null || booking(c, req.member) == null) {
            return Reply.message(404, "Class not found");
        }
        JsonObject body = new JsonObject();
        body.add("fitness_class", details(c));
        return Reply.ok(body);
    }

    /**
     * GET classes/detail?title=: every date of the classes with that title, by start time, with
     * the category's name and the seats taken.
     */
    Reply schedule(Request req) {
        JsonArray classes = new JsonArray();
        for (JsonObject c : sorted(state.objects("fitness_classes"))) {
            if (String.valueOf(req.query("title")).equalsIgnoreCase(State.text(c, "title"))) {
                JsonObject date = classe(c);
                date.remove("fitness_classes_category");
                date.remove("waiting_list");
                date.add("category", state.find("class_categories", "id", State.text(c, "category_id")).get("name"));
                for (JsonElement a : date.getAsJsonArray("assistants")) {
                    JsonObject assistant = a.getAsJsonObject();
                    assistant.add("ref", assistant.remove("member_fitness_class").getAsJsonObject().get("ref"));
                    assistant.add("avatar_uri", assistant.remove("avatar_file_name"));
                }
                classes.add(date);
            }
        }
        JsonObject body = new JsonObject();
        body.add("classes", classes);
        return Reply.ok(body);
    }

    /**
     * POST members/friends {"name", "email"}: the member a friend is invited as, in the inviting
     * member's studio; an e-mail already there keeps its member.
     */
    Reply addFriend(Request req) {
        String name = req.field("name");
        String email = req.field("email");
        if (name == null || name.trim().isEmpty() || email == null || !email.contains("@")) {
            return Reply.message(422, "The name and a valid email are required.");
        }
        JsonObject friend = state.objects("members").stream()
                .filter(m -> email.equalsIgnoreCase(State.text(m, "email"))
                        && Objects.equals(State.text(m, "company_permalink"), State.text(req.member, "company_permalink")))
                .findFirst().orElse(null);
        if (friend == null) {
            friend = new JsonObject();
            friend.addProperty("name", name.trim());
            friend.addProperty("email", email.trim());
            friend.add("company_permalink", req.member.get("company_permalink"));
            friend.addProperty("state", "active");
            state.insert("members", friend);
        }
        Reply reply = Reply.message(201, "Your friend was invited");
        JsonObject id = new JsonObject();
        id.add("id", friend.get("id"));
        reply.body.getAsJsonObject().add("friend", id);
        return reply;
    }

    /** GET feedback/questions/list?type=: the questions to rate for that kind of resource. */
    Reply questions(Request req) {
        JsonArray questions = new JsonArray();
        for (JsonObject q : questions(req.query("type"))) {
            JsonObject item = new JsonObject();
            item.add("id", q.get("id"));
            item.add("question", q.get("question"));
            questions.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("questions", questions);
        return Reply.ok(body);
    }

    /**
     * POST feedback/questions/store {"type", "resource_id", "answers": [{"question_id", "value"}]}:
     * each answer rates one question of that type from 1 to 5.
     */
    Reply storeFeedback(Request req) {
        JsonElement answers = req.body.get("answers");
        if (answers == null || !answers.isJsonArray() || answers.getAsJsonArray().size() == 0) {
            return Reply.message(422, "The answers field is required.");
        }
        List<String> ids = questions(req.field("type")).stream()
                .map(q -> State.text(q, "id")).collect(Collectors.toList());
        for (JsonElement answer : answers.getAsJsonArray()) {
            JsonObject a = answer.getAsJsonObject();
            int value = a.has("value") ? a.get("value").getAsInt() : 0;
            if (!ids.contains(State.text(a, "question_id")) || value < 1 || value > 5) {
                return Reply.message(422, "Each answer rates a question of this type from 1 to 5.");
            }
        }
        JsonObject saved = new JsonObject();
        saved.add("member_id", req.member.get("id"));
        saved.addProperty("type", req.field("type"));
        saved.addProperty("resource_id", req.field("resource_id"));
        saved.add("answers", answers.deepCopy());
        state.insert("feedback_answers", saved);
        return Reply.message(201, "Thanks for your feedback");
    }

    // --- helpers

    private Reply lessons(JsonObject member, boolean past) {
        Comparator<JsonObject> order = Comparator.comparing(b -> start(fitnessClass(State.text(b, "fitness_class_id"))));
        JsonArray lessons = new JsonArray();
        state.objects("class_bookings").stream()
                .filter(b -> member.get("id").equals(b.get("member_id")))
                .filter(b -> past == date(fitnessClass(State.text(b, "fitness_class_id"))).isBefore(LocalDate.now()))
                .filter(b -> past || isActive(b))
                .sorted(past ? order.reversed() : order)
                .forEach(b -> lessons.add(lesson(b)));
        JsonObject body = new JsonObject();
        body.add("fitness_classes", lessons);
        return Reply.ok(body);
    }

    /** A booking as the member's lists give it (mylessons.Class). */
    private JsonObject lesson(JsonObject booking) {
        JsonObject c = fitnessClass(State.text(booking, "fitness_class_id"));
        JsonObject lesson = new JsonObject();
        lesson.add("id", c.get("id"));
        lesson.add("title", c.get("title"));
        lesson.addProperty("start_at", YEAR_FIRST.format(date(c)) + " " + State.text(c, "start"));
        lesson.addProperty("end_at", YEAR_FIRST.format(date(c)) + " " + State.text(c, "end"));
        lesson.add("coach_name", c.get("coach"));
        lesson.add("status", booking.get("status"));
        lesson.add("reservation_ref", booking.get("ref"));
        lesson.add("branch_id", c.get("branch_id"));
        lesson.add("branch", branch(c).get("name"));
        lesson.add("fitness_class", details(c));
        return lesson;
    }

    /** A class of the day's list (classe.Classe). */
    private JsonObject classe(JsonObject c) {
        JsonObject classe = details(c);
        classe.remove("private_description");
        classe.remove("content");
        for (String key : new String[] {"id", "description", "capacity", "branch_id", "category_id"}) {
            classe.add(key, c.get(key));
        }
        classe.addProperty("available_capacity", available(c));
        JsonObject coach = new JsonObject();
        coach.add("name", c.get("coach"));
        classe.add("coach", coach);
        classe.add("branch", branch(c));
        classe.add("fitness_classes_category",
                state.find("class_categories", "id", State.text(c, "category_id")).deepCopy());
        JsonArray assistants = new JsonArray();
        for (JsonObject b : bookings(c)) {
            JsonObject assistant = person(state.member(b.get("member_id").getAsInt()));
            JsonObject booking = new JsonObject();
            booking.add("ref", b.get("ref"));
            assistant.add("member_fitness_class", booking);
            assistants.add(assistant);
        }
        classe.add("assistants", assistants);
        JsonArray waiting = new JsonArray();
        for (JsonObject w : state.objects("class_waiting_list")) {
            if (c.get("id").equals(w.get("fitness_class_id"))) {
                waiting.add(person(state.member(w.get("member_id").getAsInt())));
            }
        }
        classe.add("waiting_list", waiting);
        return classe;
    }

    /** A class with its details (classe.FitnessClass). */
    private JsonObject details(JsonObject c) {
        JsonObject details = new JsonObject();
        details.add("title", c.get("title"));
        details.addProperty("start_at", DAY_FIRST.format(date(c)) + " " + State.text(c, "start"));
        details.addProperty("end_at", DAY_FIRST.format(date(c)) + " " + State.text(c, "end"));
        details.add("private_description", c.get("description"));
        details.add("class_type", c.get("class_type"));
        details.add("content", c.has("content") ? c.get("content").deepCopy() : JsonNull.INSTANCE);
        return details;
    }

    private static JsonObject person(JsonObject member) {
        JsonObject person = new JsonObject();
        person.add("id", member.get("id"));
        person.add("name", member.get("name"));
        person.add("avatar_file_name", member.has("avatar_file_name") ? member.get("avatar_file_name") : JsonNull.INSTANCE);
        return person;
    }

    private JsonObject branch(JsonObject c) {
        for (JsonObject company : state.objects("companies")) {
            for (JsonElement branch : company.getAsJsonArray("branches")) {
                if (branch.getAsJsonObject().get("id").equals(c.get("branch_id"))) {
                    return branch.getAsJsonObject().deepCopy();
                }
            }
        }
        return new JsonObject();
    }

    private JsonObject fitnessClass(String id) {
        return state.find("fitness_classes", "id", id);
    }

    private List<JsonObject> questions(String type) {
        return state.objects("feedback_questions").stream()
                .filter(q -> Objects.equals(type, State.text(q, "type"))).collect(Collectors.toList());
    }

    /** The reserved or attended bookings of the class. */
    private List<JsonObject> bookings(JsonObject c) {
        return state.objects("class_bookings").stream()
                .filter(b -> c.get("id").equals(b.get("fitness_class_id")) && isActive(b))
                .collect(Collectors.toList());
    }

    private JsonObject booking(JsonObject c, JsonObject member) {
        return bookings(c).stream().filter(b -> member.get("id").equals(b.get("member_id")))
                .findFirst().orElse(null);
    }

    private JsonObject waiting(JsonObject c, JsonObject member) {
        return state.objects("class_waiting_list").stream()
                .filter(w -> c.get("id").equals(w.get("fitness_class_id"))
                        && member.get("id").equals(w.get("member_id")))
                .findFirst().orElse(null);
    }

    private int available(JsonObject c) {
        return c.get("capacity").getAsInt() - bookings(c).size();
    }

    private static boolean isActive(JsonObject booking) {
        return !"canceled".equals(State.text(booking, "status"));
    }

    private static boolean invitedBy(JsonObject booking, JsonObject member) {
        return member.get("id").equals(booking.get("invited_by"));
    }

    private static LocalDate date(JsonObject c) {
        return LocalDate.now().plusDays(c.get("day").getAsInt());
    }

    private static String start(JsonObject c) {
        return YEAR_FIRST.format(date(c)) + " " + State.text(c, "start");
    }

    private static List<JsonObject> sorted(List<JsonObject> classes) {
        classes.sort(Comparator.comparing(ClassEndpoints::start));
        return classes;
    }
}
