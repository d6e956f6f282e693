/*
 * Everything here is kept in maps guarded by this object's lock, and fields such as ACL are stored
 * as plain data but never checked, unlike LeanCloud, which enforces an object's ACL on every read
 * and write.
 */
package com.pelmebex.voaenglish.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.pelmebex.voaenglish.server.LocalServer.Handler;
import com.pelmebex.voaenglish.server.LocalServer.Request;
import com.pelmebex.voaenglish.server.LocalServer.Response;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * The LeanCloud REST API (1.1) as the served storage-core SDK calls it, kept in memory: users
 * (sign-up, log-in, users/me, log-in with auth data, follow and unfollow as _Followee/_Follower
 * rows), objects of any class (create, fetch, update with the SDK's field operations, query,
 * delete) and files (token, upload to the returned URL, callback, download).
 */
final class LeanCloudHandlers {
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    /** className → objectId → stored fields (with objectId, createdAt, updatedAt). */
    private final Map<String, Map<String, JsonObject>> classes = new HashMap<>();
    /** userId → password; userId → session token. */
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** File key → uploaded bytes. */
    private final Map<String, byte[]> uploads = new HashMap<>();

    /** Every article of the catalogue has its Post; the catalogue's commenters and their comments are stored. */
    private LeanCloudHandlers() {
        JsonObject catalogue = JsonParser.parseReader(new java.io.InputStreamReader(LeanCloudHandlers.class.getResourceAsStream(
                "/server-data/catalogue.json"), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement a : catalogue.getAsJsonArray("articles")) {
            JsonObject post = new JsonObject();
            post.add("objectId", a.getAsJsonObject().get("id"));
            post.add("createdAt", a.getAsJsonObject().get("date"));
            post.add("updatedAt", a.getAsJsonObject().get("date"));
            table("Post").put(post.get("objectId").getAsString(), post);
        }
        Map<String, String> users = new HashMap<>();
        for (JsonElement u : catalogue.getAsJsonArray("commenters")) {
            users.put(u.getAsJsonObject().get("username").getAsString(), insert("_User", u.getAsJsonObject()).get("objectId").getAsString());
        }
        for (JsonElement c : catalogue.getAsJsonArray("comments")) {
            JsonObject given = c.getAsJsonObject();
            JsonObject comment = new JsonObject();
            comment.add("post", pointer("Post", given.get("post").getAsString()));
            comment.add("source", pointer("_User", users.get(given.get("user").getAsString())));
            comment.add("text", given.get("text"));
            JsonArray likes = new JsonArray();
            given.getAsJsonArray("likes").forEach(l -> likes.add(pointer("_User", users.get(l.getAsString()))));
            comment.add("likes", likes);
            comment.addProperty("likesCount", likes.size());
            if (given.has("audio")) {
                comment.add("audio", seededAudio(given.get("post").getAsString()));
                comment.addProperty("audioDuration", 3);
            }
            insert("Comment", comment);
        }
    }

    /** A voiced comment's file: a reading of its post, the post's own audio (media/<post>.wav), three seconds. */
    private JsonObject seededAudio(String post) {
        JsonObject file = new JsonObject();
        file.addProperty("name", post + ".wav");
        file.addProperty("mime_type", "audio/wav");
        file.addProperty("key", "media/" + post + ".wav");
        file.addProperty("url", LocalServer.baseUrl() + "media/" + post + ".wav");
        JsonObject ref = insert("_File", file).deepCopy();
        ref.addProperty("__type", "File");
        ref.add("id", ref.get("objectId"));
        return ref;
    }

    /** Registers the routes; the lecture and invite APIs keep their counts on users (likes, invites) in the store returned. */
    static LeanCloudHandlers register(Map<String, Handler> routes) {
        LeanCloudHandlers lc = new LeanCloudHandlers();
        routes.put("1.1", lc::api);
        routes.put("lcfile", lc::file);
        return lc;
    }

    /** The back end's count [field] of user [userId] goes up by one. */
    synchronized void countUp(String userId, String field) {
        JsonObject user = table("_User").get(userId);
        user.addProperty(field, (user.has(field) ? user.get(field).getAsLong() : 0) + 1);
    }

    private synchronized Response api(Request r) {
        String[] p = r.path.split("/");
        JsonObject body = r.body.isBlank() ? new JsonObject() : JsonParser.parseString(r.body).getAsJsonObject();
        boolean post = r.method.equals("POST");
        switch (p.length > 1 ? p[1] : "") {
            case "users":
                if (p.length == 2 && post) return body.has("authData") ? authLogIn(body) : signUp(body);
                if (p.length == 3 && p[2].equals("me")) {
                    String id = sessionUser(r);
                    return id == null ? lcError(400, 211, "Could not find user.") : withSession(id, 200);
                }
                if (p.length == 5 && p[3].equals("friendship")) return friendship(r, p[2], p[4]);
                if (p.length == 3) return object(r, "_User", p[2], body);
                break;
            case "login":
                return logIn(body);
            case "classes":
                if (p.length == 3) return post ? create(p[2], body, r) : query(p[2], r);
                if (p.length == 4) return object(r, p[2], p[3], body);
                break;
            case "files":
                if (p.length == 3) return object(r, "_File", p[2], body);
                break;
            case "fileTokens":
                return fileToken(body);
            case "fileCallback":
                if (!body.get("result").getAsBoolean()) table("_File").remove(body.get("token").getAsString());
                return Response.json(200, "{}");
            default:
        }
        return lcError(404, 1, "Unsupported API: " + r.method + " " + r.path);
    }

    private static Response lcError(int status, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("error", message);
        return Response.json(status, o.toString());
    }

    private Map<String, JsonObject> table(String className) {
        return classes.computeIfAbsent(className, c -> new LinkedHashMap<>());
    }

    private static String now() {
        return ISO.format(ZonedDateTime.now(ZoneOffset.UTC));
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    // ---- users

    private String sessionUser(Request r) {
        String token = r.headers.getOrDefault("x-lc-session", "");
        if (token.isEmpty()) token = r.params.getOrDefault("session_token", "");
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(token)) return e.getKey();
        }
        return null;
    }

    private JsonObject findUser(String field, JsonElement value) {
        if (value == null) return null;
        return table("_User").values().stream().filter(u -> value.equals(u.get(field))).findFirst().orElse(null);
    }

    /** The user with its session token, as sign-up, log-in and users/me answer. */
    private Response withSession(String userId, int status) {
        JsonObject user = table("_User").get(userId).deepCopy();
        user.addProperty("sessionToken", tokens.computeIfAbsent(userId, id -> newId() + newId()));
        return Response.json(status, user.toString());
    }

    private Response signUp(JsonObject body) {
        String username = body.has("username") ? body.get("username").getAsString() : "";
        String password = body.has("password") ? body.get("password").getAsString() : "";
        if (username.isEmpty()) return lcError(400, 200, "Username is missing or empty");
        if (password.isEmpty()) return lcError(400, 201, "Password is missing or empty");
        if (findUser("username", body.get("username")) != null) return lcError(400, 202, "Username has already been taken.");
        if (findUser("email", body.get("email")) != null) return lcError(400, 203, "Email has already been taken.");
        return withSession(insert("_User", body).get("objectId").getAsString(), 201);
    }

    private Response logIn(JsonObject body) {
        // A log-in is looked up only by username, else by email; LeanCloud's login also accepts
        // mobilePhoneNumber with a password, which this store treats as a missing email and
        // answers with error 211.
        JsonObject user = body.has("username") ? findUser("username", body.get("username")) : findUser("email", body.get("email"));
        if (user == null) return lcError(400, 211, "Could not find user.");
        String id = user.get("objectId").getAsString();
        if (!body.has("password") || !body.get("password").getAsString().equals(passwords.get(id))) {
            return lcError(400, 210, "The username and password mismatch.");
        }
        return withSession(id, 200);
    }

    /** Logs in the user bound to the platform account (openid or uid), creating it the first time. */
    private Response authLogIn(JsonObject body) {
        JsonObject authData = body.getAsJsonObject("authData");
        String platform = authData.keySet().iterator().next();
        JsonObject account = authData.getAsJsonObject(platform);
        String key = account.has("openid") ? "openid" : "uid";
        for (JsonObject user : table("_User").values()) {
            JsonObject bound = user.has("authData") ? user.getAsJsonObject("authData").getAsJsonObject(platform) : null;
            if (bound != null && Objects.equals(bound.get(key), account.get(key))) {
                user.getAsJsonObject("authData").add(platform, account);
                return withSession(user.get("objectId").getAsString(), 200);
            }
        }
        body.addProperty("username", newId());
        return withSession(insert("_User", body).get("objectId").getAsString(), 201);
    }

    /** users/{user}/friendship/{target}: the logged-in user follows (POST) or unfollows (DELETE) target. */
    private Response friendship(Request r, String userId, String targetId) {
        if (!userId.equals(sessionUser(r))) return lcError(403, 206, "The user cannot be altered by a client without the session.");
        if (!table("_User").containsKey(targetId)) return lcError(404, 211, "Could not find user.");
        JsonObject followee = rowQuery("user", userId, "followee", targetId);
        JsonObject follower = rowQuery("user", targetId, "follower", userId);
        for (Map.Entry<String, JsonObject> row : Map.of("_Followee", followee, "_Follower", follower).entrySet()) {
            List<JsonObject> found = table(row.getKey()).values().stream().filter(o -> matches(o, row.getValue())).collect(Collectors.toList());
            if (r.method.equals("DELETE")) {
                found.forEach(o -> table(row.getKey()).remove(o.get("objectId").getAsString()));
            } else if (found.isEmpty()) {
                insert(row.getKey(), row.getValue());
            }
        }
        return Response.json(200, "{}");
    }

    private static JsonObject rowQuery(String userField, String userId, String otherField, String otherId) {
        JsonObject o = new JsonObject();
        o.add(userField, pointer("_User", userId));
        o.add(otherField, pointer("_User", otherId));
        return o;
    }

    private static JsonObject pointer(String className, String objectId) {
        JsonObject o = new JsonObject();
        o.addProperty("__type", "Pointer");
        o.addProperty("className", className);
        o.addProperty("objectId", objectId);
        return o;
    }

    // ---- objects

    private JsonObject insert(String className, JsonObject body) {
        JsonObject o = new JsonObject();
        String id = newId();
        o.addProperty("objectId", id);
        o.addProperty("createdAt", now());
        o.addProperty("updatedAt", o.get("createdAt").getAsString());
        apply(className, id, o, body);
        table(className).put(id, o);
        return o;
    }

    private Response create(String className, JsonObject body, Request r) {
        if (className.equals("_User")) return signUp(body);
        JsonObject o = insert(className, body);
        return Response.json(201, saved(o, r, "createdAt").toString());
    }

    /** The answer to a save: objectId and date, or the whole object when fetchWhenSave is asked. */
    private static JsonObject saved(JsonObject o, Request r, String dateField) {
        if ("true".equals(r.params.get("fetchWhenSave"))) return o;
        JsonObject answer = new JsonObject();
        answer.add("objectId", o.get("objectId"));
        answer.add(dateField, o.get(dateField));
        return answer;
    }

    private Response object(Request r, String className, String id, JsonObject body) {
        JsonObject o = table(className).get(id);
        if (o == null) return lcError(404, 101, "Object not found.");
        switch (r.method) {
            case "GET":
                return Response.json(200, output(o, r).toString());
            case "PUT":
                if (className.equals("_User") && !id.equals(sessionUser(r))) {
                    return lcError(403, 206, "The user cannot be altered by a client without the session.");
                }
                apply(className, id, o, body);
                o.addProperty("updatedAt", now());
                return Response.json(200, saved(o, r, "updatedAt").toString());
            // Any object can be deleted without a session here, _User rows included, unlike
            // LeanCloud, which requires that user's own session to delete a user.
            case "DELETE":
                table(className).remove(id);
                return Response.json(200, "{}");
            default:
                return lcError(405, 1, "Unsupported method " + r.method);
        }
    }

    /** Applies the fields and field operations (__op) of a save; a user's password is kept apart. */
    private void apply(String className, String id, JsonObject o, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String key = e.getKey();
            if (key.equals("objectId") || key.equals("createdAt") || key.equals("updatedAt") || key.equals("sessionToken")) continue;
            if (className.equals("_User") && key.equals("password")) {
                passwords.put(id, e.getValue().getAsString());
            } else {
                applyField(o, key, e.getValue());
            }
        }
    }

    private static void applyField(JsonObject o, String key, JsonElement value) {
        JsonObject op = value.isJsonObject() && value.getAsJsonObject().has("__op") ? value.getAsJsonObject() : null;
        if (op == null) {
            o.add(key, value);
            return;
        }
        JsonArray list = o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
        switch (op.get("__op").getAsString()) {
            case "Delete":
                o.remove(key);
                break;
            case "Increment":
            case "Decrement":
                double sign = op.get("__op").getAsString().equals("Increment") ? 1 : -1;
                double sum = (o.has(key) ? o.get(key).getAsDouble() : 0) + sign * op.get("amount").getAsDouble();
                o.addProperty(key, sum == Math.rint(sum) ? (Number) (long) sum : sum);
                break;
            case "Add":
                op.getAsJsonArray("objects").forEach(list::add);
                o.add(key, list);
                break;
            case "AddUnique":
                for (JsonElement item : op.getAsJsonArray("objects")) {
                    if (list.asList().stream().noneMatch(x -> normal(x).equals(normal(item)))) list.add(item);
                }
                o.add(key, list);
                break;
            case "Remove":
                for (JsonElement item : op.getAsJsonArray("objects")) list.asList().removeIf(x -> normal(x).equals(normal(item)));
                o.add(key, list);
                break;
            case "Batch":
                op.getAsJsonArray("ops").forEach(each -> applyField(o, key, each));
                break;
            default:
                // An __op this store does not handle, such as LeanCloud's AddRelation or
                // RemoveRelation, throws here instead of being applied as the service would apply
                // it.
                throw new IllegalArgumentException("unsupported operation " + op);
        }
    }

    private Response query(String className, Request r) {
        JsonObject where = JsonParser.parseString(r.params.getOrDefault("where", "{}")).getAsJsonObject();
        List<JsonObject> found = table(className).values().stream().filter(o -> matches(o, where)).collect(Collectors.toList());
        String order = r.params.getOrDefault("order", "");
        Comparator<JsonObject> comparator = (a, b) -> 0;
        for (String field : order.isEmpty() ? new String[0] : order.split(",")) {
            boolean descending = field.startsWith("-");
            String name = descending ? field.substring(1) : field;
            Comparator<JsonObject> byField = (a, b) -> compare(normal(a.get(name)), normal(b.get(name)));
            comparator = comparator.thenComparing(descending ? byField.reversed() : byField);
        }
        found.sort(comparator);
        int skip = Integer.parseInt(r.params.getOrDefault("skip", "0"));
        // The limit is used as given, with no upper bound, unlike LeanCloud, which caps a query at
        // 1000 results.
        int limit = Integer.parseInt(r.params.getOrDefault("limit", "100"));
        JsonArray results = new JsonArray();
        found.stream().skip(skip).limit(limit).forEach(o -> results.add(output(o, r)));
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        if ("1".equals(r.params.get("count"))) answer.addProperty("count", found.size());
        return Response.json(200, answer.toString());
    }

    /** The object as answered: pointers named by include filled in, only keys (if given) kept. */
    private JsonObject output(JsonObject o, Request r) {
        JsonObject copy = o.deepCopy();
        String keys = r.params.getOrDefault("keys", "");
        if (!keys.isEmpty()) {
            List<String> kept = new ArrayList<>(List.of("objectId", "createdAt", "updatedAt"));
            for (String k : keys.split(",")) kept.add(k.split("\\.")[0]);
            copy.keySet().removeIf(k -> !kept.contains(k));
        }
        for (String path : r.params.getOrDefault("include", "").split(",")) {
            if (!path.isEmpty()) include(copy, path.split("\\."), 0);
        }
        return copy;
    }

    private void include(JsonObject o, String[] path, int at) {
        JsonElement value = o.get(path[at]);
        if (value != null && value.isJsonArray()) {
            JsonArray list = value.getAsJsonArray();
            for (int i = 0; i < list.size(); i++) list.set(i, fill(list.get(i), path, at));
        } else if (value != null) {
            o.add(path[at], fill(value, path, at));
        }
    }

    /** The object a pointer names (its own includes filled in), or the value as it was. */
    private JsonElement fill(JsonElement value, String[] path, int at) {
        if (!value.isJsonObject() || !value.getAsJsonObject().has("className")) return value;
        JsonObject ref = value.getAsJsonObject();
        JsonObject target = table(ref.get("className").getAsString()).get(ref.get("objectId").getAsString());
        if (target == null) return value;
        JsonObject full = target.deepCopy();
        full.addProperty("__type", "Object");
        full.add("className", ref.get("className"));
        if (at + 1 < path.length) include(full, path, at + 1);
        return full;
    }

    /** A where clause: equality (an array field matches an element), $ne/$in/$nin/$exists/$gt/$gte/$lt/$lte, $or/$and. */
    private static boolean matches(JsonObject o, JsonObject where) {
        for (Map.Entry<String, JsonElement> e : where.entrySet()) {
            String key = e.getKey();
            JsonElement cond = e.getValue();
            if (key.equals("$or") || key.equals("$and")) {
                boolean any = cond.getAsJsonArray().asList().stream().anyMatch(c -> matches(o, c.getAsJsonObject()));
                boolean all = cond.getAsJsonArray().asList().stream().allMatch(c -> matches(o, c.getAsJsonObject()));
                if (key.equals("$or") ? !any : !all) return false;
                continue;
            }
            JsonElement value = o.get(key);
            boolean operators = cond.isJsonObject() && cond.getAsJsonObject().keySet().stream().allMatch(k -> k.startsWith("$"))
                    && !cond.getAsJsonObject().keySet().isEmpty();
            if (!operators) {
                if (!equal(value, cond)) return false;
                continue;
            }
            for (Map.Entry<String, JsonElement> op : cond.getAsJsonObject().entrySet()) {
                JsonElement arg = op.getValue();
                boolean ok;
                switch (op.getKey()) {
                    case "$ne": ok = !equal(value, arg); break;
                    case "$in": ok = arg.getAsJsonArray().asList().stream().anyMatch(a -> equal(value, a)); break;
                    case "$nin": ok = arg.getAsJsonArray().asList().stream().noneMatch(a -> equal(value, a)); break;
                    case "$exists": ok = (value != null) == arg.getAsBoolean(); break;
                    case "$gt": ok = value != null && compare(normal(value), normal(arg)) > 0; break;
                    case "$gte": ok = value != null && compare(normal(value), normal(arg)) >= 0; break;
                    case "$lt": ok = value != null && compare(normal(value), normal(arg)) < 0; break;
                    case "$lte": ok = value != null && compare(normal(value), normal(arg)) <= 0; break;
                    // Operators such as $regex, $all, $size and $inQuery throw here, unlike
                    // LeanCloud, which supports them in where clauses.
                    default: throw new IllegalArgumentException("unsupported query operator " + op.getKey());
                }
                if (!ok) return false;
            }
        }
        return true;
    }

    private static boolean equal(JsonElement value, JsonElement cond) {
        if (value == null) return false;
        if (value.isJsonArray() && !cond.isJsonArray()) {
            return value.getAsJsonArray().asList().stream().anyMatch(v -> normal(v).equals(normal(cond)));
        }
        return normal(value).equals(normal(cond));
    }

    /** A pointer or object reference as "className/objectId", a date as its ISO text; others as they are. */
    private static JsonElement normal(JsonElement e) {
        if (e == null || !e.isJsonObject()) return e == null ? new JsonPrimitive("") : e;
        JsonObject o = e.getAsJsonObject();
        if (o.has("className") && o.has("objectId")) return new JsonPrimitive(o.get("className").getAsString() + "/" + o.get("objectId").getAsString());
        if (o.has("iso")) return o.get("iso");
        return o;
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a.isJsonPrimitive() && b.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return (a.isJsonPrimitive() ? a.getAsString() : a.toString()).compareTo(b.isJsonPrimitive() ? b.getAsString() : b.toString());
    }

    // ---- files

    /** A file object whose upload goes to lcfile/{key} (the SDK's S3 uploader PUTs the bytes there). */
    private Response fileToken(JsonObject body) {
        String key = body.get("key").getAsString();
        JsonObject file = new JsonObject();
        file.add("name", body.get("name"));
        file.add("mime_type", body.get("mime_type"));
        file.add("metaData", body.get("metaData"));
        file.addProperty("key", key);
        file.addProperty("url", LocalServer.baseUrl() + "lcfile/" + key);
        file.addProperty("provider", "s3");
        file.addProperty("bucket", "local");
        JsonObject answer = insert("_File", file).deepCopy();
        answer.add("token", answer.get("objectId"));
        answer.add("upload_url", answer.get("url"));
        return Response.json(200, answer.toString());
    }

    private synchronized Response file(Request r) {
        String key = r.path.substring("lcfile/".length());
        JsonObject file = table("_File").values().stream().filter(f -> f.get("key").getAsString().equals(key)).findFirst().orElse(null);
        if (file == null) return lcError(404, 1, "no such file");
        if (r.method.equals("PUT")) {
            uploads.put(key, r.bytes);
            return new Response(200, "text/plain", new byte[0]);
        }
        byte[] bytes = uploads.get(key);
        return bytes == null ? lcError(404, 1, "not uploaded") : new Response(200, file.get("mime_type").getAsString(), bytes);
    }
}
