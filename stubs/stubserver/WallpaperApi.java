// Part of the stand-in for the app's servers (see StubServer): the wallpaper API
// (v4/api.php?do=Video.*, Wallpaper.*, Avatar.*, V3.Main.Config and v4/media2.php?do=Tags.Hot) over
// one data file of stubs/data: newest, category (hot|new), topic and keyword search lists, paged,
// the download report, and the main config (search hint and hot tags address). Covers, wallpapers and videos point at Files.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WallpaperApi implements Route {
    public static final Map<String, Integer> downloads = new HashMap<>();
    public final String resource;

    public WallpaperApi(String resource) {
        this.resource = resource;
    }

    @Override
    public Reply answer(Request request) throws Exception {
        String action = request.get("do", "");
        action = action.substring(action.indexOf('.') + 1);
        List<JsonObject> items = Catalog.load(resource);
        List<JsonObject> chosen = new ArrayList<>();
        int page = request.getInt("page", 1);
        switch (action) {
            case "Newest.ShowList":
                return Reply.ok(Catalog.page(Catalog.sortDesc(items, "time"), page, this::render));
            case "Category.ShowList": {
                String id = request.get("id", request.get("cateId", ""));
                for (JsonObject item : items) if (Catalog.has(item, "category", id)) chosen.add(item);
                return Reply.ok(Catalog.page(Catalog.sortDesc(chosen, "new".equals(request.get("type", "")) ? "time" : "hot"), page, this::render));
            }
            case "Topic.ShowList":
                for (JsonObject item : items) if (Catalog.has(item, "topic", request.get("id", ""))) chosen.add(item);
                return Reply.ok(Catalog.page(Catalog.sortDesc(chosen, "time"), page, this::render));
            case "Search.ShowList": {
                String keyword = request.get("keyword", "").trim().toLowerCase();
                if (keyword.isEmpty()) return Reply.error(400, "请输入关键词");
                for (JsonObject item : items) {
                    if (item.get("title").getAsString().toLowerCase().contains(keyword) || item.get("tags").toString().toLowerCase().contains(keyword)) chosen.add(item);
                }
                return Reply.ok(Catalog.page(Catalog.sortDesc(chosen, "hot"), page, this::render));
            }
            case "Report.Down":
                for (JsonObject item : items) {
                    if (Catalog.has(item, "id", request.get("id", ""))) {
                        synchronized (downloads) {
                            downloads.merge(resource + "/" + item.get("id").getAsString(), 1, Integer::sum);
                        }
                        return Reply.ok(true);
                    }
                }
                return Reply.error(404, "没有这个资源");
            case "Hot":
                return Reply.ok(hotTags());
            case "Main.Config": {
                JsonObject search = new JsonObject();
                search.addProperty("placeholder", hotTags().getAsJsonArray("hot").get(0).getAsJsonObject().get("tag").getAsString());
                search.addProperty("topUrl", "http://api.example/v4/media2.php?do=Tags.Hot");
                search.addProperty("prefix", "大家都在搜");
                JsonObject data = new JsonObject();
                data.add("search", search);
                return Reply.ok(data);
            }
            default:
                return Reply.error(404, "unknown do=" + request.get("do", ""));
        }
    }

    /** The ten tags most items of the video and wallpaper lists carry: {"hot":[{"tag","targetUrl"}]}. */
    public static JsonObject hotTags() throws Exception {
        Map<String, Integer> counts = new TreeMap<>();
        for (String name : new String[]{"videos", "wallpapers"}) {
            for (JsonObject item : Catalog.load(name)) {
                for (JsonElement tag : item.getAsJsonArray("tags")) counts.merge(tag.getAsString(), 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray hot = new JsonArray();
        for (Map.Entry<String, Integer> entry : sorted.subList(0, Math.min(10, sorted.size()))) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tag", entry.getKey());
            tag.addProperty("targetUrl", "https://service.example/v4/api.php?do=Wallpaper.Search.ShowList&keyword=" + entry.getKey());
            hot.add(tag);
        }
        JsonObject data = new JsonObject();
        data.add("hot", hot);
        return data;
    }

    /** One list item as the app reads it: id, title, tags, cover, src (avatars: preview and raw). */
    public JsonObject render(JsonObject item) {
        String id = item.get("id").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.add("title", item.get("title"));
        out.add("tags", item.get("tags"));
        if (resource.equals("avatars")) {
            out.add("preview", Files.image(id, 120, 120));
            out.add("raw", Files.image(id, 480, 480));
        } else {
            out.add("cover", Files.image(id, 180, 320));
            out.add("src", item.has("duration") ? Files.video(id, item.get("duration").getAsInt()) : Files.image(id, 540, 960));
        }
        return out;
    }
}
