package app.wallpaper2.effect;

import android.graphics.BitmapFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Loads an effect folder: config.json (frames, size, life, spacing, max) and effect.png.
 */
public class EffectParser {

    /** Returns null when a file is missing or can't be read. */
    public static EffectFile parse(String path) {
        File config = new File(path, "config.json");
        File image = new File(path, "effect.png");
        if (!config.isFile() || !image.isFile()) return null;
        byte[] bytes = new byte[(int) config.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(config))) {
            in.readFully(bytes);
            JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
            EffectFile effect = new EffectFile(path);
            effect.frames = Math.max(1, json.optInt("frames", effect.frames));
            effect.size = (float) json.optDouble("size", effect.size);
            effect.life = Math.max(1, json.optLong("life", effect.life));
            effect.spacing = (float) json.optDouble("spacing", effect.spacing);
            effect.max = Math.max(1, json.optInt("max", effect.max));
            effect.bitmap = BitmapFactory.decodeFile(image.getAbsolutePath());
            return effect.bitmap == null ? null : effect;
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
