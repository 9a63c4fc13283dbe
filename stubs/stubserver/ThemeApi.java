// Part of the stand-in for the app's servers (see StubServer): the widget theme API
// (v4/widget.php?do=Theme.ShowList.Main, paged, and Theme.ShowList.Info by id) over
// stubs/data/themes.json. A theme's src is its zip under Files (theme/ID.zip).
package stubserver;

import com.google.gson.JsonObject;

public class ThemeApi implements Route {
    @Override
    public Reply answer(Request request) throws Exception {
        String action = request.get("do", "");
        if (action.equals("Theme.ShowList.Main")) {
            return Reply.ok(Catalog.page(Catalog.sortDesc(Catalog.load("themes"), "time"), request.getInt("page", 1), ThemeApi::render));
        }
        if (action.equals("Theme.ShowList.Info")) {
            for (JsonObject item : Catalog.load("themes")) {
                if (Catalog.has(item, "id", request.get("id", ""))) {
                    JsonObject data = new JsonObject();
                    data.add("info", render(item));
                    return Reply.ok(data);
                }
            }
            return Reply.error(404, "没有这个主题");
        }
        return Reply.error(404, "unknown do=" + action);
    }

    public static JsonObject render(JsonObject item) {
        String id = item.get("id").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.add("title", item.get("title"));
        out.add("layoutID", item.get("layoutID"));
        out.add("cover", Files.image(id, 240, 240));
        out.add("src", Files.file("theme/" + id + ".zip", "application/zip"));
        return out;
    }
}
