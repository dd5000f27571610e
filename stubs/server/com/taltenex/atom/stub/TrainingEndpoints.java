/*
 * Part of the backend stand-in (see BackendServer): the training screens. Seed lists: "workouts"
 * (a workout's date is "day", days from today), "routines" (per member), "wod_results" (my
 * results, with the scores as sent) and "nutrition_plans" ("general" for everyone or "personal"
 * for one member; only an "active" one is shown). A stored result is listed in the records.
 */
package com.taltenex.atom.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class TrainingEndpoints {
    private static final List<String> SCORES = Arrays.asList("time", "rounds", "reps", "max", "calories");

    private final State state;

    TrainingEndpoints(State state) {
        this.state = state;
    }

    /** GET workouts: every workout with its date ("yyyy-MM-dd"), by date. */
    Reply workouts(Request req) {
        JsonArray workouts = new JsonArray();
        state.objects("workouts").stream().sorted(Comparator.comparing(w -> w.get("day").getAsInt()))
                .forEach(w -> workouts.add(workout(w)));
        return ok("workouts", workouts);
    }

    /** GET members/routines: the member's routines. */
    Reply routines(Request req) {
        JsonArray routines = new JsonArray();
        for (JsonObject r : state.objects("routines")) {
            if (mine(r, req.member)) {
                routines.add(r);
            }
        }
        return ok("routines", routines);
    }

    /**
     * POST wods/result/store {"workout_id", "time"?, "rounds"?, "reps"?, "max"?, "calories"?,
     * "comments"?, "rx"?, "pr"?}: stores the member's result; at least one score is needed.
     */
    Reply storeResult(Request req) {
        JsonObject workout = state.find("workouts", "id", req.field("workout_id"));
        if (workout == null) {
            return Reply.message(404, "Workout not found");
        }
        JsonObject result = new JsonObject();
        result.add("member_id", req.member.get("id"));
        result.add("workout_id", workout.get("id"));
        for (String score : SCORES) {
            String value = req.field(score);
            if (value != null && !value.isBlank()) {
                result.addProperty(score, value.trim());
            }
        }
        if (result.size() == 2) {
            return Reply.message(422, "Enter a time, rounds, reps, max or calories");
        }
        result.addProperty("comments", req.field("comments"));
        result.addProperty("rx", Boolean.parseBoolean(req.field("rx")));
        result.addProperty("pr", Boolean.parseBoolean(req.field("pr")));
        state.insert("wod_results", result);
        return Reply.message(201, "Your result was saved");
    }

    /** GET wods/result/record: the member's results with their workout's name and date, latest first. */
    Reply records(Request req) {
        JsonArray records = new JsonArray();
        state.objects("wod_results").stream().filter(r -> mine(r, req.member))
                .sorted(Comparator.comparing(r -> -State.id(r))).forEach(r -> {
                    JsonObject workout = workout(state.find("workouts", "id", State.text(r, "workout_id")));
                    JsonObject record = r.deepCopy();
                    record.add("name", workout.get("name"));
                    record.add("date", workout.get("date"));
                    records.add(record);
                });
        return ok("records", records);
    }

    /** GET nutritions/active?type=general|personal: {"data": the active plan or null}. */
    Reply activePlan(Request req) {
        String type = req.query("type");
        if (!"general".equals(type) && !"personal".equals(type)) {
            return Reply.message(422, "The type must be general or personal.");
        }
        JsonObject active = null;
        for (JsonObject plan : state.objects("nutrition_plans")) {
            if (type.equals(State.text(plan, "type")) && plan.get("active").getAsBoolean()
                    && ("general".equals(type) || mine(plan, req.member))) {
                active = plan;
            }
        }
        return ok("data", active);
    }

    /** {name: value}; a null value is sent as null. */
    private static Reply ok(String name, JsonElement value) {
        JsonObject body = new JsonObject();
        body.add(name, value);
        return Reply.ok(body);
    }

    private static JsonObject workout(JsonObject w) {
        JsonObject workout = w.deepCopy();
        workout.remove("day");
        workout.addProperty("date", LocalDate.now().plusDays(w.get("day").getAsInt()).toString());
        return workout;
    }

    private static boolean mine(JsonObject item, JsonObject member) {
        JsonElement owner = item.get("member_id");
        return owner != null && !owner.isJsonNull() && owner.getAsInt() == State.id(member);
    }
}
