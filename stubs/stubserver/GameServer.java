// Part of the stand-in for the app's servers (see StubServer): the game center's server
// (xyx.game.example: guest login, auth login and token refresh, the popup config, the layouts and
// game lists, game search, the launch report, the game pages and their first packets (the page
// zipped); phone binding refused: guests only), the membership server
// (members.example/vip/base/info: never VIP), the game-token server (gamepay.vendor.example) and
// the report endpoints (report.example/xyxjili/, /galralor/).
// Games, layouts and pop-ups come from stubs/data/game/*.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class GameServer implements Route {
    public static final String HOST = "xyx.game.example";
    static final AtomicLong nextUid = new AtomicLong(100001);
    /** Signed-in guests: token and restore payload to uid. */
    static final Map<String, Long> tokens = new ConcurrentHashMap<>();
    static final Map<String, Long> payloads = new ConcurrentHashMap<>();
    /** Report requests taken, by path. */
    public static final Map<String, Integer> reports = new ConcurrentHashMap<>();

    /** Puts the game center's routes into StubServer's table. */
    public static void register() {
        StubServer.route(HOST + "/", new GameServer());
        StubServer.route("members.example/vip/", new GameServer());
        StubServer.route("gamepay.vendor.example/v1/thirdgame/", new GameServer());
        StubServer.route("report.example/xyxjili/", new GameServer());
        StubServer.route("report.example/galralor/", new GameServer());
    }

    @Override
    public Reply answer(Request request) throws Exception {
        JsonObject body = parse(request.body);
        JsonObject common = body.has("common") ? body.getAsJsonObject("common") : new JsonObject();
        switch (request.path) {
            case "/xyx_sdk/user/tourist_login":
                return login(nextUid.getAndIncrement());
            case "/xyx_sdk/user/auth_login": {
                Long uid = payloads.get(str(common, "restore_payload"));
                return uid == null ? fail(2, "restore payload unknown") : login(uid);
            }
            case "/xyx_sdk/user/refresh_token": {
                Long uid = tokens.remove(str(common, "token"));
                if (uid == null) return fail(3, "token invalid");
                JsonObject reply = ok();
                reply.addProperty("token", newToken(uid));
                return Reply.json(reply);
            }
            case "/vip/base/info": {
                if (!tokens.containsKey(str(common, "token"))) return fail(3, "token invalid");
                JsonObject reply = ok();
                reply.addProperty("is_vip", false);
                reply.addProperty("is_first", true);
                reply.add("base", parse("{\"level\":0,\"deadline\":0}"));
                reply.add("tool_benefits", new JsonArray());
                return Reply.json(reply);
            }
            case "/v1/thirdgame/getToken": {
                Long uid = tokens.get(str(body, "token"));
                JsonObject reply = new JsonObject();
                reply.addProperty("code", uid == null ? 401 : 0);
                reply.addProperty("msg", uid == null ? "token invalid" : "ok");
                if (uid != null) {
                    JsonObject cmcp = new JsonObject();
                    cmcp.addProperty("game_token", "g" + uid + "-" + UUID.randomUUID().toString().substring(0, 8));
                    cmcp.addProperty("expire_time", System.currentTimeMillis() / 1000 + 7 * 86400);
                    JsonObject data = new JsonObject();
                    data.add("cmcp", cmcp);
                    reply.add("data", data);
                }
                return Reply.json(reply);
            }
            case "/xyx_sdk/user/phone_bind":
                return fail(4, "暂不支持绑定手机号");
            case "/xyx_sdk/game/search": {
                JsonObject reply = ok();
                reply.add("games", search(str(body, "keyword")));
                return Reply.json(reply);
            }
            case "/operate/yunying/popups/list":
                return Reply.json(popups());
            case "/operate/layout/config":
            case "/operate/layout/config/part":
                return Reply.json(layout(str(body, "scene_id"), request.path.endsWith("/part") ? body : null));
            case "/operate/layout/games": {
                JsonArray ids = body.has("game_ids") ? body.getAsJsonArray("game_ids") : new JsonArray();
                JsonObject reply = ok();
                reply.add("data", wrap(ids));
                reply.addProperty("order_version", 1);
                return Reply.json(reply);
            }
            default:
                if (request.path.startsWith("/games/") && request.path.endsWith("/first_packet.zip")) return firstPacket(request.path.split("/")[2]);
                if (request.path.startsWith("/games/")) return page(request.path.split("/")[2]);
                if (request.path.startsWith("/xyx_sdk/report/") || request.host.equals("report.example")) {
                    reports.merge(request.path, 1, Integer::sum);
                    return Reply.json(ok());
                }
                return Reply.notFound(request.key());
        }
    }

    static Reply login(long uid) {
        String payload = "rp" + uid;
        payloads.put(payload, uid);
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("token", newToken(uid));
        user.addProperty("restore_payload", payload);
        JsonObject reply = ok();
        reply.add("user_info", user);
        return Reply.json(reply);
    }

    static String newToken(long uid) {
        String token = "t" + uid + "-" + UUID.randomUUID().toString().substring(0, 8);
        tokens.put(token, uid);
        return token;
    }

    static JsonObject ok() {
        JsonObject common = new JsonObject();
        common.addProperty("ret", 0);
        common.addProperty("msg", "ok");
        JsonObject reply = new JsonObject();
        reply.add("resp_common", common);
        return reply;
    }

    static Reply fail(int ret, String msg) {
        JsonObject reply = ok();
        reply.getAsJsonObject("resp_common").addProperty("ret", ret);
        reply.getAsJsonObject("resp_common").addProperty("msg", msg);
        return Reply.json(reply);
    }

    /** The pop-ups with their dates as unix seconds, and the scenes. */
    static JsonObject popups() throws Exception {
        JsonObject config = parse(new String(java.nio.file.Files.readAllBytes(
                new java.io.File(StubServer.dataDir, "game/popups.json").toPath()), StandardCharsets.UTF_8));
        for (JsonElement item : config.getAsJsonArray("list")) {
            JsonObject pop = item.getAsJsonObject();
            pop.addProperty("start_time", LocalDate.parse(pop.remove("start").getAsString()).atStartOfDay().toEpochSecond(ZoneOffset.UTC));
            pop.addProperty("end_time", LocalDate.parse(pop.remove("end").getAsString()).plusDays(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC) - 1);
        }
        return config;
    }

    /**
     * A scene's cards (stubs/data/game/layouts.json, "main" for unknown scenes) and the games they
     * name; a part request (part != null) gets the asked card with the games after its cursor.
     */
    static JsonObject layout(String scene, JsonObject part) throws Exception {
        JsonObject layouts = parse(new String(java.nio.file.Files.readAllBytes(
                new java.io.File(StubServer.dataDir, "game/layouts.json").toPath()), StandardCharsets.UTF_8));
        JsonArray cards = layouts.has(scene) ? layouts.getAsJsonArray(scene) : layouts.getAsJsonArray("main");
        JsonArray out = new JsonArray();
        JsonArray ids = new JsonArray();
        for (JsonElement element : cards) {
            JsonObject card = element.getAsJsonObject();
            if (part != null) {
                JsonObject view = part.getAsJsonArray("views").get(0).getAsJsonObject();
                if (!card.get("view").getAsString().equals(str(view, "view"))) continue;
                int cursor = Integer.parseInt(str(view.getAsJsonObject("extend"), "cursor").isEmpty() ? "0" : str(view.getAsJsonObject("extend"), "cursor"));
                JsonArray more = new JsonArray();
                List<JsonObject> games = Catalog.load("game/games");
                for (int i = cursor; i < Math.min(games.size(), cursor + 4); i++) more.add(games.get(i).get("game_id"));
                card.add("games", more);
                card.addProperty("cursor", String.valueOf(cursor + more.size()));
            }
            JsonObject data = card.has("data") ? card.getAsJsonObject("data") : new JsonObject();
            if (card.has("games")) {
                data.add("game_ids", card.get("games"));
                ids.addAll(card.getAsJsonArray("games"));
            }
            if (card.has("cursor")) data.add("cursor", card.remove("cursor"));
            card.remove("games");
            card.add("data", data);
            out.add(card);
        }
        JsonObject reply = ok();
        reply.getAsJsonObject("resp_common").addProperty("payload", "scene=" + scene);
        reply.add("layout", out);
        reply.add("data", wrap(ids));
        reply.addProperty("order_version", 1);
        return reply;
    }

    /** The games of the ids, each {"game_id":..,"info":GameInfo}; unknown ids are left out. */
    static JsonArray wrap(JsonArray ids) throws Exception {
        JsonArray out = new JsonArray();
        List<JsonObject> games = Catalog.load("game/games");
        for (JsonElement id : ids) {
            for (JsonObject game : games) {
                if (!game.get("game_id").getAsString().equals(id.getAsString())) continue;
                String gid = id.getAsString();
                JsonObject info = game.deepCopy();
                info.addProperty("icon_url", Files.BASE + "img/g" + gid + "_120x120.png");
                info.addProperty("icon_url_square", Files.BASE + "img/g" + gid + "_120x120.png");
                info.addProperty("game_url", "https://" + HOST + "/games/" + gid + "/index.html");
                info.addProperty("type", "h5");
                JsonObject extend = new JsonObject();
                extend.add("landscape", info.remove("landscape"));
                info.add("h5_extend", extend);
                JsonObject wrapper = new JsonObject();
                wrapper.addProperty("game_id", gid);
                wrapper.add("info", info);
                out.add(wrapper);
            }
        }
        return out;
    }

    /** The games whose name, slogan or a tag contains the keyword (search route). */
    static JsonArray search(String keyword) throws Exception {
        JsonArray ids = new JsonArray();
        for (JsonObject game : Catalog.load("game/games")) {
            String text = str(game, "name") + " " + str(game, "slogan") + " " + game.get("type_tag");
            if (!keyword.isEmpty() && text.contains(keyword)) ids.add(game.get("game_id"));
        }
        JsonArray games = new JsonArray();
        for (JsonElement wrapper : wrap(ids)) games.add(wrapper.getAsJsonObject().get("info"));
        return games;
    }

    /** A small game page: the game's name and a tap counter. */
    static Reply page(String gameId) throws Exception {
        String name = gameId;
        for (JsonObject game : Catalog.load("game/games")) {
            if (game.get("game_id").getAsString().equals(gameId)) name = game.get("name").getAsString();
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                + "<body style=\"background:#223;color:#fff;text-align:center\"><h1>" + name + "</h1>"
                + "<p id=\"score\">0</p><button onclick=\"var s=document.getElementById('score');s.textContent=+s.textContent+1\">+1</button>"
                + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A game's first packet: its page as index.html, zipped. */
    static Reply firstPacket(String gameId) throws Exception {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("index.html"));
            zip.write(page(gameId).body);
        }
        return new Reply(200, "application/zip", bytes.toByteArray());
    }

    static JsonObject parse(String text) {
        try {
            JsonElement element = JsonParser.parseString(text == null || text.isEmpty() ? "{}" : text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String str(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}
