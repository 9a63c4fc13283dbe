// Shared by the ad SDK stand-ins (orex, Pangle, GDT, the content SDK): builds the plain placeholder
// ads they answer with (title, description, a solid placeholder image, a view with the word "Ad") and
// posts callbacks to the main Looper as a real SDK does. No network.
package sdkstub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

public final class Placeholder {
    public static final int IMAGE_COLOR = 0xFF5B7DB1;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static int count;

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A new ad number, so the ads of one load tell apart. */
    public static synchronized int next() {
        return ++count;
    }

    public static String title(int n) {
        return "占位广告 " + n;
    }

    public static String desc(int n) {
        return "本地占位广告 " + n + "，不联网";
    }

    /** The solid placeholder image. */
    public static Bitmap image() {
        Bitmap b = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        b.eraseColor(IMAGE_COLOR);
        return b;
    }

    /** A small grey tag with the word "Ad", used as logo and mark. */
    public static Bitmap mark() {
        Bitmap b = Bitmap.createBitmap(48, 24, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GRAY);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        p.setTextSize(16);
        new Canvas(b).drawText("Ad", 12, 18, p);
        return b;
    }

    /** Path of the placeholder image as a PNG file (written once into the cache dir). */
    public static String imageFile(Context c) {
        return file(c, "sdkstub_ad_image.png", false);
    }

    /** Path of the "Ad" mark as a PNG file. */
    public static String markFile(Context c) {
        return file(c, "sdkstub_ad_mark.png", true);
    }

    static synchronized String file(Context c, String name, boolean mark) {
        File f = new File(c.getApplicationContext().getCacheDir(), name);
        if (!f.exists()) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                (mark ? mark() : image()).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                f.delete();
            }
        }
        return f.getAbsolutePath();
    }

    /** The ad view: a solid image block, the title, the description and the word "Ad". */
    public static ViewGroup view(Context c, String title, String desc) {
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        View image = new View(c);
        image.setBackgroundColor(IMAGE_COLOR);
        int h = (int) (120 * c.getResources().getDisplayMetrics().density);
        box.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        box.addView(text(c, title, Color.BLACK));
        box.addView(text(c, desc, Color.DKGRAY));
        box.addView(text(c, "Ad", Color.GRAY));
        return box;
    }

    static TextView text(Context c, String s, int color) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextColor(color);
        return t;
    }
}
