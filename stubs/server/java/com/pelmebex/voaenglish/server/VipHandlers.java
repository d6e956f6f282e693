package com.pelmebex.voaenglish.server;

import com.google.gson.JsonObject;
import com.pelmebex.voaenglish.server.LocalServer.Handler;
import com.pelmebex.voaenglish.server.LocalServer.Request;
import com.pelmebex.voaenglish.server.LocalServer.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The invite API behind VoaBaseApi (activityVip/inviteCode and submitCode; the gift list,
 * activityVip/gifts, is the content API's). Each user gets one 6-character code; a submitted code
 * is taken only if it is another user's, and once per user, and raises its owner's LeanCloud
 * inviteCount. No gift is ever granted here.
 * Also the lecture files that LectureActivity shows: lectures/NAME.pdf from stubs/server/data.
 */
final class VipHandlers {
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    /** code → the user it was given to. */
    private final Map<String, String> owners = new ConcurrentHashMap<>();
    /** user → the code they submitted. */
    private final Map<String, String> submitted = new ConcurrentHashMap<>();
    private final LeanCloudHandlers users;

    private VipHandlers(LeanCloudHandlers users) {
        this.users = users;
    }

    static void register(Map<String, Handler> routes, LeanCloudHandlers users) {
        VipHandlers api = new VipHandlers(users);
        routes.put("activityVip/inviteCode", api::inviteCode);
        routes.put("activityVip/submitCode", api::submitCode);
        routes.put("lectures", VipHandlers::lecture);
    }

    private static Response answer(int code, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return Response.json(200, o.toString());
    }

    private Response inviteCode(Request r) {
        String user = r.params.getOrDefault("userId", "");
        if (user.isEmpty()) return answer(400, "缺少用户", null);
        StringBuilder code = new StringBuilder();
        // Five bits of the user's hash a letter, so two users share a code only if 30 bits of their hashes do.
        for (int h = user.hashCode(), i = 0; i < 6; i++, h >>>= 5) code.append(LETTERS.charAt(Math.floorMod(h, LETTERS.length())));
        owners.put(code.toString(), user);
        JsonObject data = new JsonObject();
        data.addProperty("code", code.toString());
        return answer(200, "ok", data);
    }

    private static Response lecture(Request r) throws IOException {
        try (InputStream in = VipHandlers.class.getResourceAsStream("/server-data/" + r.path.replace("..", ""))) {
            return in == null ? Response.error(404, "no such lecture") : new Response(200, "application/pdf", in.readAllBytes());
        }
    }

    private Response submitCode(Request r) {
        String user = r.params.getOrDefault("userId", "");
        String owner = owners.get(r.params.getOrDefault("code", ""));
        if (owner == null) return answer(404, "邀请码不存在", null);
        if (owner.equals(user)) return answer(400, "不能填写自己的邀请码", null);
        if (submitted.putIfAbsent(user, owner) != null) return answer(409, "已填写过邀请码", null);
        users.countUp(owner, "inviteCount");
        return answer(200, "ok", null);
    }
}
