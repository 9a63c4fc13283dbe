// Part of the stand-in for the app's servers (see StubServer): reads the data files of stubs/data
// (JSON lists of items) and pages, sorts and filters them as the real API does.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

public class Catalog {
    public static final int PAGE_SIZE = 12;

    /** The items of stubs/data/NAME.json, read on every call so edits show at once. */
    public static List<JsonObject> load(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(StubServer.dataDir, name + ".json").toPath()), StandardCharsets.UTF_8);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(text).getAsJsonArray()) {
            items.add(element.getAsJsonObject());
        }
        return items;
    }

    /** Sorts by a field, largest first ("hot" numbers or "time" dates). */
    public static List<JsonObject> sortDesc(List<JsonObject> items, String field) {
        items.sort(Comparator.comparing((JsonObject item) -> item.get(field).getAsString(),
                field.equals("hot") ? Comparator.comparingInt(Integer::parseInt) : Comparator.<String>naturalOrder()).reversed());
        return items;
    }

    /** Page PAGE (from 1) of the items, each turned into its answer: {"meta":{page,pages,total},"list":[...]}. */
    public static JsonObject page(List<JsonObject> items, int page, Function<JsonObject, JsonObject> render) {
        JsonObject meta = new JsonObject();
        meta.addProperty("page", page);
        meta.addProperty("pages", Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        meta.addProperty("total", items.size());
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            list.add(render.apply(items.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("meta", meta);
        data.add("list", list);
        return data;
    }

    public static boolean has(JsonObject item, String field, String value) {
        return item.has(field) && item.get(field).getAsString().equals(value);
    }
}
