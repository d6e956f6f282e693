package com.pelmebex.voaenglish.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.pelmebex.voaenglish.server.LocalServer.Handler;
import com.pelmebex.voaenglish.server.LocalServer.Request;
import com.pelmebex.voaenglish.server.LocalServer.Response;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * The content API behind com.valtalia.net.api.VoaApi, over the catalogue in
 * stubs/server/data/catalogue.json. Billing answers unpaid: nobody is VIP, no gifts, orders are
 * refused.
 */
final class VoaApiHandlers {
    private final JsonObject catalogue;
    /** Oldest first; messageId = position + 1. */
    private final List<JsonObject> articles = new ArrayList<>();
    private final Map<String, Set<String>> signIns = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<>();

    private VoaApiHandlers() {
        catalogue = JsonParser.parseReader(new InputStreamReader(
                VoaApiHandlers.class.getResourceAsStream("/server-data/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        catalogue.getAsJsonArray("articles").forEach(a -> articles.add(a.getAsJsonObject()));
        articles.sort(Comparator.comparing(a -> a.get("date").getAsString()));
        for (int i = 0; i < articles.size(); i++) articles.get(i).addProperty("messageId", i + 1);
    }

    static void register(Map<String, Handler> routes) {
        VoaApiHandlers api = new VoaApiHandlers();
        routes.put("voa/tabs", r -> ok(api.catalogue.get("tabs")));
        routes.put("voa/posts", api::posts);
        routes.put("voa/lessons", api::posts);
        routes.put("voa/search", api::search);
        routes.put("voa/hotwords", r -> api.hotWords());
        routes.put("voa/pageview", api::pageview);
        routes.put("voa/publisher", r -> api.publisher(r.params.get("publisher"))
                .map(p -> ok(status(p))).orElse(Response.error(404, "no such publisher")));
        routes.put("voa/subscription", api::subscribe);
        routes.put("voa/subscribers", api::subscribers);
        routes.put("voa/publishedCount", api::publishedCount);
        routes.put("voa/translate", api::translate);
        routes.put("app/auditStatus", r -> Response.json(200, "{\"status\":1}"));
        routes.put("attendance", api::attendance);
        routes.put("vip/privilege", api::privilege);
        routes.put("activityVip/gifts", r -> Response.json(200, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}"));
        routes.put("pay/order", VoaApiHandlers::order);
        routes.put("media", api::wav);
        routes.put("cover", r -> new Response(200, "image/png", png(r.path)));
    }

    private static Response ok(JsonElement json) {
        return Response.json(200, json.toString());
    }

    /** {"status": 200, "data": data} */
    private static JsonObject status(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        if (data != null) o.add("data", data);
        return o;
    }

    private static String param(Request r, String key) {
        return r.params.getOrDefault(key, "");
    }

    private static int number(Request r, String key, int fallback) {
        try {
            return Integer.parseInt(r.params.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private JsonObject article(String id) {
        return articles.stream().filter(a -> a.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    private java.util.Optional<JsonObject> publisher(String name) {
        return Stream.of("tabs", "courses", "publishers").flatMap(k -> catalogue.getAsJsonArray(k).asList().stream())
                .map(JsonElement::getAsJsonObject).filter(p -> p.get("name").getAsString().equals(name)).findFirst();
    }

    /** An article in the form of com.valtalia.net.model.VoaInfo, with media served here. */
    private JsonObject voaInfo(JsonObject a) {
        String id = a.get("id").getAsString();
        JsonObject source = new JsonObject();
        source.addProperty("username", a.get("publisher").getAsString());
        source.addProperty("displayName", publisher(a.get("publisher").getAsString()).get().get("publisherName").getAsString());
        JsonObject image = new JsonObject();
        image.addProperty("url", LocalServer.baseUrl() + "cover/" + id + ".png");
        image.addProperty("_url", LocalServer.baseUrl() + "cover/" + id + ".png");
        JsonObject post = new JsonObject();
        post.addProperty("objectId", id);
        post.add("pageviews", a.get("pageviews"));
        post.add("level", a.get("level"));
        post.add("accent", a.get("accent"));
        post.add("markedText", a.get("markedText"));
        JsonObject data = new JsonObject();
        data.add("title", a.get("title"));
        data.addProperty("url", LocalServer.baseUrl() + "media/" + id + ".wav");
        data.addProperty("text", a.get("en").getAsString() + "\n" + a.get("zh").getAsString());
        data.add("image", image);
        data.add("source", source);
        data.add("post", post);
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.add("messageId", a.get("messageId"));
        info.add("createdAt", a.get("date"));
        info.add("updatedAt", a.get("date"));
        info.add("source", source);
        info.add("data", data);
        return info;
    }

    private static JsonArray array(Stream<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /**
     * publisher (required), tag ("all" = any), level, accent, newest first (oldest first with
     * isReverseOrder=true), items with messageId <= maxId, then skip and limit (20).
     */
    private Response posts(Request r) {
        String publisher = param(r, "publisher"), tag = param(r, "tag"), level = param(r, "level"), accent = param(r, "accent");
        if (publisher.isEmpty()) return Response.error(400, "publisher is required");
        int maxId = number(r, "maxId", -1);
        Comparator<JsonObject> order = Comparator.comparingInt(a -> a.get("messageId").getAsInt());
        return ok(array(articles.stream()
                .filter(a -> a.get("publisher").getAsString().equals(publisher))
                .filter(a -> tag.isEmpty() || tag.equals("all") || a.getAsJsonArray("tags").contains(new JsonPrimitive(tag)))
                .filter(a -> level.isEmpty() || a.get("level").getAsString().equals(level))
                .filter(a -> accent.isEmpty() || a.get("accent").getAsString().equals(accent))
                .filter(a -> maxId < 0 || a.get("messageId").getAsInt() <= maxId)
                .sorted("true".equals(param(r, "isReverseOrder")) ? order : order.reversed())
                .skip(number(r, "skip", 0)).limit(number(r, "limit", 20))
                .map(this::voaInfo)));
    }

    /** Articles whose title or text contains the keyword (any case), newest first. */
    private Response search(Request r) {
        String keyword = param(r, "keyword").toLowerCase(Locale.ROOT);
        JsonObject data = new JsonObject();
        data.add("post", array(articles.stream()
                .filter(a -> !keyword.isEmpty() && Stream.of("title", "en", "zh")
                        .anyMatch(k -> a.get(k).getAsString().toLowerCase(Locale.ROOT).contains(keyword)))
                .sorted(Comparator.comparingInt((JsonObject a) -> a.get("messageId").getAsInt()).reversed())
                .map(this::voaInfo)));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ok(answer);
    }

    private Response hotWords() {
        JsonObject data = new JsonObject();
        data.add("data", array(catalogue.getAsJsonArray("hotWords").asList().stream().map(w -> {
            JsonObject word = new JsonObject();
            word.add("word", w.getAsJsonObject().get("word"));
            word.add("post", voaInfo(article(w.getAsJsonObject().get("post").getAsString())));
            return word;
        })));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ok(answer);
    }

    private Response pageview(Request r) {
        JsonObject a = article(param(r, "objectId"));
        if (a == null) return Response.error(404, "no such post");
        synchronized (a) {
            a.addProperty("pageviews", a.get("pageviews").getAsInt() + 1);
            return ok(status(a.get("pageviews")));
        }
    }

    private Response subscribe(Request r) {
        String user = param(r, "subscriberId");
        if (user.isEmpty() || publisher(param(r, "publisher")).isEmpty()) return Response.error(400, "subscriberId and publisher are required");
        subscriptions.computeIfAbsent(param(r, "publisher"), k -> ConcurrentHashMap.newKeySet()).add(user);
        return ok(status(null));
    }

    private JsonObject course(Request r) {
        return catalogue.getAsJsonArray("courses").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(c -> c.get("name").getAsString().equals(param(r, "publisher"))).findFirst().orElse(null);
    }

    /** count = the course's earlier subscribers plus those subscribed here; up to four avatars. */
    private Response subscribers(Request r) {
        JsonObject course = course(r);
        if (course == null) return Response.error(404, "no such course");
        long count = course.get("subscribers").getAsLong() + subscriptions.getOrDefault(param(r, "publisher"), Set.of()).size();
        JsonArray avatars = new JsonArray();
        for (int i = 1; i <= Math.min(4, count); i++) avatars.add(LocalServer.baseUrl() + "cover/user-" + i + ".png");
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        data.add("displayUsers", avatars);
        return ok(status(data));
    }

    private Response publishedCount(Request r) {
        JsonObject course = course(r);
        if (course == null) return Response.error(404, "no such course");
        JsonObject data = new JsonObject();
        data.add("total", course.get("total"));
        data.addProperty("publishedCount", articles.stream().filter(a -> a.get("publisher").equals(course.get("name"))).count());
        return ok(status(data));
    }

    /** The dictionary entry, or {} for an unknown word. */
    private Response translate(Request r) {
        String word = param(r, "word").trim().toLowerCase(Locale.ROOT);
        return ok(catalogue.getAsJsonArray("dictionary").asList().stream()
                .filter(e -> e.getAsJsonObject().get("word_name").getAsString().equals(word))
                .findFirst().orElse(new JsonObject()));
    }

    /** POST signs today in for userObjectId (else udid); both answer the number of days signed. */
    private Response attendance(Request r) {
        String who = r.params.getOrDefault("userObjectId", param(r, "udid"));
        if (who.isEmpty()) return Response.error(400, "udid is required");
        Set<String> days = signIns.computeIfAbsent(who, k -> ConcurrentHashMap.newKeySet());
        if (r.method.equals("POST")) days.add(LocalDate.now().toString());
        JsonObject data = new JsonObject();
        data.addProperty("totalSignInTimes", days.size());
        return ok(status(data));
    }

    /** Never VIP: the vipEndDate is 0; without a userid there is no data. */
    private Response privilege(Request r) {
        String user = param(r, "userid");
        if (user.isEmpty()) return Response.json(200, "{\"data\":null}");
        JsonObject data = new JsonObject();
        data.addProperty("userId", user);
        data.addProperty("isFirstTime", true);
        data.addProperty("isYearVip", false);
        data.addProperty("isActivityGiftVip", false);
        data.addProperty("serverTime", System.currentTimeMillis());
        data.addProperty("vipEndDate", 0);
        data.add("vipInfo", catalogue.get("vipInfo"));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ok(answer);
    }

    /** Creating an order is refused; an order is never paid. */
    private static Response order(Request r) {
        if (r.method.equals("POST")) return Response.error(403, "暂不支持支付，订单未创建");
        JsonObject data = new JsonObject();
        data.addProperty("orderId", param(r, "orderId"));
        data.addProperty("status", "CANCELLED");
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ok(answer);
    }

    /** media/<article id>.wav: three seconds of tones, a short tune picked by the id. */
    private Response wav(Request r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (!name.endsWith(".wav") || article(name.substring(0, name.length() - 4)) == null) return Response.error(404, "no such audio");
        int rate = 16000, notes = 6, perNote = rate / 2, seed = name.hashCode();
        double[] scale = {262, 294, 330, 392, 440, 523};
        ByteBuffer out = ByteBuffer.allocate(44 + notes * perNote * 2).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes()).putInt(36 + notes * perNote * 2).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(notes * perNote * 2);
        for (int n = 0; n < notes; n++) {
            double freq = scale[Math.floorMod(seed >> (n * 3), scale.length)];
            for (int i = 0; i < perNote; i++) {
                double fade = Math.min(1, Math.min(i, perNote - i) / 400.0);
                out.putShort((short) (Math.sin(2 * Math.PI * freq * i / rate) * 8000 * fade));
            }
        }
        return new Response(200, "audio/wav", out.array());
    }

    /** cover/<name>.png: a small picture in a colour picked by the name. */
    private static byte[] png(String path) throws java.io.IOException {
        int color = path.hashCode() | 0xFF404040;
        BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, y > 44 ? 0xFFFFFF : color);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
