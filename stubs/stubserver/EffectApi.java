// Part of the stand-in for the app's servers (see StubServer): the finger-effect API
// (v4/api.php?do=TouchEffects.Category.GetList, .Category.ShowList&key=&page=, .Recommend.ShowList&page=)
// over stubs/data/effects.json and effect_categories.json, the download report
// (contents.example/json.php?do=Resource.TouchEffects.Down), and the files its answers hand out, made on
// request under contents.example/files/effect/: ID.zip (effect.png: FRAMES sprite frames of a glow or
// ring in the effect's colour, growing and fading; preview.png; config.json as EffectParser reads it),
// ID.png (the preview) and tab_KEY_on.png / tab_KEY_off.png (category tab icons).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class EffectApi implements Route {
    public static final String FILES = Files.BASE + "effect/";
    /** Download reports by effect id. */
    public static final Map<String, Integer> downloads = new ConcurrentHashMap<>();

    @Override
    public Reply answer(Request request) throws Exception {
        if (request.path.startsWith("/files/effect/")) return file(request.path.substring("/files/effect/".length()));
        String action = request.get("do", "");
        int page = request.getInt("page", 1);
        List<JsonObject> chosen = new ArrayList<>();
        switch (action) {
            case "TouchEffects.Category.GetList": {
                JsonArray list = new JsonArray();
                for (JsonObject c : Catalog.load("effect_categories")) {
                    JsonObject out = new JsonObject();
                    out.add("name", c.get("name"));
                    out.add("key", c.get("key"));
                    out.addProperty("imgOn", FILES + "tab_" + c.get("key").getAsString() + "_on.png");
                    out.addProperty("imgOff", FILES + "tab_" + c.get("key").getAsString() + "_off.png");
                    list.add(out);
                }
                JsonObject data = new JsonObject();
                data.add("list", list);
                return Reply.ok(data);
            }
            case "TouchEffects.Category.ShowList": {
                String key = request.get("key", "");
                for (JsonObject e : Catalog.load("effects")) if (Catalog.has(e, "category", key)) chosen.add(e);
                if (chosen.isEmpty()) return Reply.error(404, "没有这个分类");
                return Reply.ok(Catalog.page(Catalog.sortDesc(chosen, "time"), page, EffectApi::render));
            }
            case "TouchEffects.Recommend.ShowList":
                return Reply.ok(Catalog.page(Catalog.sortDesc(Catalog.load("effects"), "hot"), page, EffectApi::render));
            case "Resource.TouchEffects.Down":
                for (JsonObject e : Catalog.load("effects")) {
                    if (Catalog.has(e, "id", request.get("id", ""))) {
                        downloads.merge(request.get("id", ""), 1, Integer::sum);
                        return Reply.ok(true);
                    }
                }
                return Reply.error(404, "没有这个特效");
            default:
                return Reply.error(404, "unknown do=" + action);
        }
    }

    /** One effect as the app reads it (EffectPojo): id, template, preview, fileUrl, fileMd5, isNew. */
    static JsonObject render(JsonObject effect) {
        String id = effect.get("id").getAsString();
        JsonObject zip = Files.file("effect/" + id + ".zip", "application/zip");
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("template", 1);
        out.addProperty("preview", FILES + id + ".png");
        out.add("fileUrl", zip.get("url"));
        out.add("fileMd5", zip.get("md5"));
        out.add("isNew", effect.get("isNew"));
        return out;
    }

    static Reply file(String name) throws IOException {
        Matcher tab = Pattern.compile("tab_(\\w+)_(on|off)\\.png").matcher(name);
        if (tab.matches()) {
            for (JsonObject c : Catalog.load("effect_categories")) {
                if (Catalog.has(c, "key", tab.group(1))) {
                    int rgb = Integer.parseInt(c.get("color").getAsString().substring(1), 16);
                    return png(sprite(tab.group(2).equals("on") ? rgb : 0x9E9E9E, "glow", 76, 1, 0, 0x303030));
                }
            }
            return Reply.notFound(name);
        }
        Matcher m = Pattern.compile("(\\w+)\\.(zip|png)").matcher(name);
        if (!m.matches()) return Reply.notFound(name);
        for (JsonObject e : Catalog.load("effects")) {
            if (!Catalog.has(e, "id", m.group(1))) continue;
            JsonArray c = e.getAsJsonArray("color");
            int rgb = c.get(0).getAsInt() << 16 | c.get(1).getAsInt() << 8 | c.get(2).getAsInt();
            String shape = e.get("shape").getAsString();
            int frames = e.get("frames").getAsInt();
            BufferedImage preview = sprite(rgb, shape, 96, 1, 0, 0x1E1E1E);
            if (m.group(2).equals("png")) return png(preview);
            BufferedImage sheet = new BufferedImage(64 * frames, 64, BufferedImage.TYPE_INT_ARGB);
            for (int f = 0; f < frames; f++) sheet.createGraphics().drawImage(sprite(rgb, shape, 64, frames, f, -1), 64 * f, 0, null);
            JsonObject config = new JsonObject();
            for (String k : new String[]{"frames", "size", "life", "spacing"}) config.add(k, e.get(k));
            config.addProperty("max", 40);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                entry(zip, "effect.png", png(sheet).body);
                entry(zip, "preview.png", png(preview).body);
                entry(zip, "config.json", config.toString().getBytes(StandardCharsets.UTF_8));
            }
            return new Reply(200, "application/zip", bytes.toByteArray());
        }
        return Reply.notFound(name);
    }

    static void entry(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    /**
     * Frame FRAME of FRAMES: a glow (bright centre fading out) or a ring, reaching further each
     * frame; on a transparent tile, or a solid one when background isn't -1.
     */
    static BufferedImage sprite(int rgb, String shape, int size, int frames, int frame, int background) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        double reach = 0.45 + 0.5 * frame / Math.max(1, frames - 1);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                double r = Math.hypot(x + 0.5 - size / 2.0, y + 0.5 - size / 2.0) / (size / 2.0) / reach;
                double a = shape.equals("ring") ? Math.max(0, 1 - Math.abs(r - 0.75) * 5) : Math.pow(Math.max(0, 1 - r), 1.5);
                int alpha = (int) (255 * Math.min(1, a));
                if (background == -1) {
                    image.setRGB(x, y, alpha << 24 | rgb);
                } else {
                    int px = 0;
                    for (int s = 0; s < 24; s += 8) {
                        int fg = rgb >> s & 255, bg = background >> s & 255;
                        px |= (bg + (fg - bg) * alpha / 255) << s;
                    }
                    image.setRGB(x, y, 0xFF000000 | px);
                }
            }
        }
        return image;
    }

    static Reply png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }
}
