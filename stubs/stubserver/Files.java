// Part of the stand-in for the app's servers (see StubServer): the files its answers hand out,
// made on request: contents.example/files/img/ID_WxH.png (a solid picture whose colour comes from
// ID, with a lighter band) and files/video/ID_SECONDS.mp4 (a short MP4 of JPEG frames, the band
// moving down); and download.example/bd/NAME/latest (an app package: a small zip naming itself).
// Other folders (theme/, effect/ ...) get their own routes under the same prefix.
package stubserver;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class Files implements Route {
    public static final String BASE = "https://contents.example/files/";
    static final Map<String, JsonObject> described = new ConcurrentHashMap<>();

    @Override
    public Reply answer(Request request) throws Exception {
        Matcher app = Pattern.compile("/bd/(\\w+)/latest").matcher(request.path);
        if (app.matches()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("assets/stand-in.txt"));
                zip.write(("stand-in package " + app.group(1) + " from " + request.host + "\n").getBytes(StandardCharsets.UTF_8));
            }
            return new Reply(200, "application/vnd.android.package-archive", bytes.toByteArray());
        }
        Matcher m = Pattern.compile("/files/(img|video)/([\\w-]+)_(\\d+)(?:x(\\d+))?\\.(png|mp4)").matcher(request.path);
        if (!m.matches()) return Reply.notFound(request.path);
        if (m.group(1).equals("img")) {
            return new Reply(200, "image/png", png(m.group(2), Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)), 0));
        }
        return new Reply(200, "video/mp4", mp4(m.group(2), Integer.parseInt(m.group(3))));
    }

    public static JsonObject image(String id, int width, int height) {
        JsonObject out = file("img/" + id + "_" + width + "x" + height + ".png", "image/png");
        out.addProperty("width", width);
        out.addProperty("height", height);
        return out;
    }

    public static JsonObject video(String id, int seconds) {
        JsonObject out = file("video/" + id + "_" + seconds + ".mp4", "video/mp4");
        out.addProperty("duration", seconds);
        return out;
    }

    /** {url, mime, size, md5} of a file under BASE; size and md5 come from answering it in-process. */
    public static JsonObject file(String path, String mime) {
        return described.computeIfAbsent(path, p -> {
            JsonObject out = new JsonObject();
            out.addProperty("url", BASE + p);
            out.addProperty("mime", mime);
            try {
                Reply reply = StubServer.answer(BASE + p);
                if (reply.status == 200) {
                    out.addProperty("size", reply.body.length);
                    out.addProperty("md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(reply.body))));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return out;
        }).deepCopy();
    }

    static BufferedImage picture(String id, int width, int height, int bandTop) {
        int hue = Math.floorMod(id.hashCode(), 360);
        int color = java.awt.Color.HSBtoRGB(hue / 360f, 0.55f, 0.85f), light = java.awt.Color.HSBtoRGB(hue / 360f, 0.25f, 0.97f);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int c = y >= bandTop && y < bandTop + height / 6 ? light : color;
            for (int x = 0; x < width; x++) pixels[y * width + x] = c;
        }
        image.setRGB(0, 0, width, height, pixels, 0, width);
        return image;
    }

    static byte[] png(String id, int width, int height, int bandTop) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture(id, width, height, bandTop == 0 ? height * 5 / 12 : bandTop), "png", out);
        return out.toByteArray();
    }

    /** An MP4 (ISO base media) with one track of 180x320 JPEG frames, two a second. */
    static byte[] mp4(String id, int seconds) throws IOException {
        int width = 180, height = 320, frames = seconds * 2, ms = seconds * 1000;
        List<byte[]> samples = new ArrayList<>();
        ByteArrayOutputStream mdat = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(picture(id, width, height, i * (height - height / 6) / Math.max(1, frames - 1)), "jpg", jpeg);
            samples.add(jpeg.toByteArray());
            mdat.write(jpeg.toByteArray());
        }
        byte[] ftyp = box("ftyp", str("isom"), i32(512), str("isom"), str("iso2"), str("mp41"));
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] stsz = i32(0, 0, frames);
        for (byte[] s : samples) stsz = cat(stsz, i32(s.length));
        byte[] entry = cat(new byte[6], i16(1), new byte[16], i16(width), i16(height), i32(0x480000, 0x480000, 0), i16(1),
                new byte[32], i16(24), i16(-1));
        byte[] stbl = box("stbl", box("stsd", i32(0, 1), box("jpeg", entry)), box("stts", i32(0, 1, frames, 500)),
                box("stsc", i32(0, 1, 1, frames, 1)), box("stsz", stsz), box("stco", i32(0, 1, ftyp.length + 8)));
        byte[] minf = box("minf", box("vmhd", i32(1), new byte[8]), box("dinf", box("dref", i32(0, 1), box("url ", i32(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", i32(0, 0, 0, 1000, ms), i16(0x55c4), i16(0)),
                box("hdlr", i32(0, 0), str("vide"), new byte[12], str("VideoHandler\0")), minf);
        byte[] tkhd = box("tkhd", i32(3, 0, 0, 1, 0, ms, 0, 0), i16(0), i16(0), i16(0), i16(0), i32(matrix), i32(width << 16, height << 16));
        byte[] mvhd = box("mvhd", i32(0, 0, 0, 1000, ms, 0x10000), i16(0x100), new byte[10], i32(matrix), new byte[24], i32(2));
        return cat(ftyp, box("mdat", mdat.toByteArray()), box("moov", mvhd, box("trak", tkhd, mdia)));
    }

    static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(i32(body.length + 8), str(type), body);
    }

    static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    static byte[] str(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    static byte[] i16(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    static byte[] i32(int... values) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(bytes);
            for (int v : values) out.writeInt(v);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
