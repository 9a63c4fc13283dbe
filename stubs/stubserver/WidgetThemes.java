// Part of the stand-in for the app's servers (see StubServer): the widget theme packages
// contents.example/files/theme/ID.zip, made on request for the themes of stubs/data/themes.json in
// the app's package format (what CommUtil.decryptStream reads: one byte, a sub-version byte, the
// length k as 4 bytes big-endian, then k bytes of a zip whose first 20 bytes are swapped with bytes
// from the middle). The zip holds config.json (WidgetThemePkgCfg), wallpaper/default.jpg and the
// images that CombinedWidgetRenderer / BTypeWidgetApplier and the editor load by name: digit,
// week and battery images drawn as plain seven-segment figures, solid backgrounds and icons.
// main(projectDir) writes the two built-in packages src/main/assets/widgets/TYPE_A|TYPE_B_theme.zip
// and the time widgets' digit images (src/main/res/mipmap-nodpi/widget_time_blue_*.png). guide() answers
// the editor's tutorial page.
package stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class WidgetThemes implements Route {
    static final String[] ICONS = {"mms", "browser", "settings", "contacts", "email", "filemanager", "note", "calendar",
            "clock", "calculator", "gallery", "music", "camera", "market", "weather", "health", "phone", "themestore",
            "lockscreen", "com.tencent.mm", "com.tencent.mobileqq", "com.eg.android.AlipayGphone", "com.taobao.taobao",
            "com.ss.android.ugc.aweme", "com.sina.weibo", "com.jingdong.app.mall", "tv.danmaku.bili",
            "random_0", "random_1", "random_2", "random_3", "random_4", "random_5"};
    /** Which of the seven segments (a b c d e f g) light up for 0..9. */
    static final String[] SEGMENTS = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};

    @Override
    public Reply answer(Request request) throws Exception {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        String id = name.replace(".zip", "");
        for (JsonObject item : Catalog.load("themes")) {
            if (Catalog.has(item, "id", id)) {
                return new Reply(200, "application/zip", wrap(zip(item.get("layoutID").getAsString(), id)));
            }
        }
        return Reply.notFound(request.path);
    }

    /** The tutorial page of the widget editor (v4/widget.php?do=Theme.Misc.Guide&mobileInfo=...). */
    public static Reply guide(Request request) throws IOException {
        String page = "<html><body><h3>添加小部件</h3><ol><li>长按桌面空白处</li><li>点“窗口小工具”</li>"
                + "<li>找到“主题小部件”，拖到桌面</li></ol></body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes("UTF-8"));
    }

    /** The package format around a zip: the swaps CommUtil.encodeByte makes, applied in reverse. */
    public static byte[] wrap(byte[] zip) {
        int subVer = 1;
        byte[] b = zip.clone();
        int location = b.length / 2 + subVer * 2;
        if (location > 40 && location < b.length) {
            for (int i = 19; i >= 0; i--) {
                int at = location - 2 * i;
                byte t = b[i];
                b[i] = b[at];
                b[at] = t;
            }
        }
        int k = b.length;
        return Files.cat(new byte[]{0, (byte) subVer}, Files.i32(k), b);
    }

    /** The files of a TYPE_A or TYPE_B theme; the colours follow the theme id. */
    public static byte[] zip(String layout, String id) throws IOException {
        float hue = Math.floorMod(id.hashCode(), 360) / 360f;
        int dark = Color.HSBtoRGB(hue, 0.6f, 0.45f), light = Color.HSBtoRGB(hue, 0.2f, 0.98f), accent = Color.HSBtoRGB(hue + 0.5f, 0.7f, 0.9f);
        boolean b = layout.equals("TYPE_B");
        Map<String, byte[]> files = new LinkedHashMap<>();
        String color = String.format("#%06X", light & 0xFFFFFF);
        files.put("config.json", ("{\"layoutId\":" + (b ? 1 : 0) + ",\"themeId\":\"" + id + "\",\"countdown\":{\"text\":{\"fontColor\":\""
                + color + "\"}},\"title\":{\"fontColor\":\"" + color + "\"}}").getBytes("UTF-8"));
        files.put("wallpaper/default.jpg", image(360, 640, Color.HSBtoRGB(hue, 0.5f, 0.7f), -1, 0, "jpg"));
        String clock = b ? "widget/clock_4x2" : "widget/clock_4x1";
        files.put(clock + "/bg.png", solid(900, b ? 360 : 240, dark));
        for (int i = 0; i < 10; i++) {
            files.put(clock + "/time/" + i + ".png", digit(i, 48, 80, light));
            files.put(clock + "/date/" + i + ".png", digit(i, 24, 40, light));
        }
        for (int i = 0; i < 7; i++) files.put(clock + "/week/" + i + ".png", digit(i, 24, 40, accent));
        files.put(clock + "/time/dot.png", digit(-1, 16, 80, light));
        files.put(clock + "/date/dot.png", digit(-2, 12, 40, light));
        String countdown = b ? "widget/countdown_2x2" : "widget/countdown_4x1";
        files.put(countdown + "/bg.png", solid(b ? 450 : 900, b ? 450 : 240, Color.HSBtoRGB(hue, 0.5f, 0.6f)));
        for (int i = 0; i < 10; i++) files.put(countdown + "/number/" + i + ".png", digit(i, 36, 60, accent));
        files.put(countdown + "/number/day.png", solid(36, 60, accent));
        if (b) {
            for (int level = 20; level <= 100; level += 20) {
                files.put("widget/battery_2x1/bg/" + level + ".png", solid(450, 225, Color.HSBtoRGB(level / 300f, 0.7f, 0.85f)));
            }
            for (int i = 0; i < 10; i++) files.put("widget/battery_2x1/number/" + i + ".png", digit(i, 24, 40, light));
            files.put("widget/battery_2x1/number/dot.png", digit(-2, 12, 40, light));
            files.put("widget/scan_2x1/alipay.png", solid(200, 200, 0xFF1677FF));
            files.put("widget/scan_2x1/wechat.png", solid(200, 200, 0xFF07C160));
        } else {
            files.put("widget/app_4x2/n1.png", solid(400, 400, Color.HSBtoRGB(hue + 0.1f, 0.5f, 0.8f)));
            files.put("widget/app_4x2/n2.png", solid(400, 190, Color.HSBtoRGB(hue + 0.2f, 0.5f, 0.8f)));
            files.put("widget/folder_4x1/bg.png", solid(900, 200, Color.HSBtoRGB(hue, 0.3f, 0.8f)));
            files.put("icons/1x1/bg.png", solid(96, 96, light));
            for (int i = 0; i < ICONS.length; i++) {
                files.put("icons/1x1/" + ICONS[i] + ".png", image(96, 96, Color.HSBtoRGB(i / (float) ICONS.length, 0.6f, 0.9f), light, 24, "png"));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                ZipEntry entry = new ZipEntry(file.getKey());
                entry.setTime(1704067200000L);
                zip.putNextEntry(entry);
                zip.write(file.getValue());
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    static byte[] solid(int width, int height, int color) throws IOException {
        return image(width, height, color, -1, 0, "png");
    }

    /** A solid picture; with inset > 0, a square of the second colour inset that far. */
    static byte[] image(int width, int height, int color, int inner, int inset, String format) throws IOException {
        BufferedImage image = new BufferedImage(width, height, format.equals("jpg") ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(color, true));
        g.fillRect(0, 0, width, height);
        if (inset > 0) {
            g.setColor(new Color(inner, true));
            g.fillRect(inset, inset, width - 2 * inset, height - 2 * inset);
        }
        g.dispose();
        return encode(image, format);
    }

    /** A seven-segment digit on a clear ground; -1 draws a colon, -2 a single dot. */
    static byte[] digit(int n, int width, int height, int color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(color, true));
        int t = Math.max(2, width / 6), w = width - 2 * t, h = (height - 3 * t) / 2;
        if (n == -1) {
            g.fillRect((width - t) / 2, height / 3 - t, t, t);
            g.fillRect((width - t) / 2, height * 2 / 3, t, t);
        } else if (n == -2) {
            g.fillRect((width - t) / 2, height - 2 * t, t, t);
        } else {
            String on = SEGMENTS[n];
            if (on.contains("a")) g.fillRect(t, 0, w, t);
            if (on.contains("b")) g.fillRect(width - t, t, t, h);
            if (on.contains("c")) g.fillRect(width - t, 2 * t + h, t, h);
            if (on.contains("d")) g.fillRect(t, height - t, w, t);
            if (on.contains("e")) g.fillRect(0, 2 * t + h, t, h);
            if (on.contains("f")) g.fillRect(0, t, t, h);
            if (on.contains("g")) g.fillRect(t, t + h, w, t);
        }
        g.dispose();
        return encode(image, "png");
    }

    static byte[] encode(BufferedImage image, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** Writes the built-in packages and the time widgets' images under the project directory. */
    public static void main(String[] args) throws IOException {
        File project = new File(args.length > 0 ? args[0] : ".");
        for (String layout : new String[]{"TYPE_A", "TYPE_B"}) {
            java.nio.file.Files.write(new File(project, "src/main/assets/widgets/" + layout + "_theme.zip").toPath(), wrap(zip(layout, "default_" + layout)));
        }
        String[] names = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
        File mipmap = new File(project, "src/main/res/mipmap-nodpi");
        for (int i = 0; i < 10; i++) {
            java.nio.file.Files.write(new File(mipmap, "widget_time_blue_" + names[i] + ".png").toPath(), digit(i, 24, 40, 0xFF3D7BF7));
        }
        java.nio.file.Files.write(new File(mipmap, "widget_time_blue_colon.png").toPath(), digit(-1, 10, 40, 0xFF3D7BF7));
    }
}
