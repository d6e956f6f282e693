package com.pelmebex.voaenglish.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmebex.voaenglish.server.LocalServer.Handler;
import com.pelmebex.voaenglish.server.LocalServer.Request;
import com.pelmebex.voaenglish.server.LocalServer.Response;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The lecture API (com.pelmebex.voaenglish.LectureApi): who has checked in which post (JSON
 * bodies), and who liked which user (form), kept in memory; a user's number of likers is their
 * LeanCloud userLikedCount.
 */
final class CheckinHandlers {
    /** postId → the users who checked it in. */
    private final Map<String, Set<String>> checkins = new ConcurrentHashMap<>();

    /** userId → the users who liked them. */
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();

    private final LeanCloudHandlers users;

    private CheckinHandlers(LeanCloudHandlers users) {
        this.users = users;
    }

    static void register(Map<String, Handler> routes, LeanCloudHandlers users) {
        CheckinHandlers c = new CheckinHandlers(users);
        routes.put("checkin/checkinpost", c::checkin);
        routes.put("checkin/querycheckinposts", c::query);
        routes.put("like", c::like);
    }

    /** like (the liked user), from (who likes) → {"data": the liked user's number of likes} */
    private Response like(Request r) {
        Set<String> from = likes.computeIfAbsent(r.params.get("like"), k -> ConcurrentHashMap.newKeySet());
        if (from.add(r.params.get("from"))) users.countUp(r.params.get("like"), "userLikedCount");
        return Response.json(200, "{\"data\":\"" + from.size() + "\"}");
    }

    /** {userId, postId, readTime} → {"status": 200} */
    private Response checkin(Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        checkins.computeIfAbsent(body.get("postId").getAsString(), k -> ConcurrentHashMap.newKeySet()).add(body.get("userId").getAsString());
        return Response.json(200, "{\"status\":200}");
    }

    /** {userId, postIds} → {"data": {postId: {"isChecked", "checkInCount"}}} */
    private Response query(Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        String user = body.get("userId").getAsString();
        JsonObject data = new JsonObject();
        body.getAsJsonArray("postIds").forEach(id -> {
            Set<String> users = checkins.getOrDefault(id.getAsString(), Set.of());
            JsonObject state = new JsonObject();
            state.addProperty("isChecked", users.contains(user));
            state.addProperty("checkInCount", users.size());
            data.add(id.getAsString(), state);
        });
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return Response.json(200, answer.toString());
    }
}
