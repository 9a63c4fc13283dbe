package app.wallpaper2.effect;

import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

/**
 * A loaded finger effect: effect.png holds `frames` sprite frames side by side, and each touch
 * point shows them in turn while the sprite fades and shrinks over `life` ms. Coordinates are
 * pixels from the view's centre, y up; the renderers look at z = 0 from the view's height with a
 * 60 degree field, so pixels scale by SCALE onto that plane.
 */
public class EffectFile {
    public static final float SCALE = (float) (2 * Math.tan(Math.toRadians(30)));

    public final String path;
    public Bitmap bitmap;
    public int frames = 1;
    public float size = 96;
    public long life = 600;
    public float spacing = 16;
    public int max = 48;

    /** 0 idle, 1 playing, 2 stopped, 3 touch cancelled. */
    public volatile int state;
    public volatile boolean paused;
    public boolean initialized;
    public boolean released;
    public int textureId;
    public long lastTouch;
    public final ArrayList<double[]> points = new ArrayList<>();

    public EffectFile(String path) {
        this.path = path;
    }

    public boolean isReady() {
        return bitmap != null;
    }

    public boolean isFinished() {
        return released;
    }

    /** Adds a sprite at the point, unless the last one is closer than spacing. */
    public synchronized void touch(float x, float y) {
        if (released || paused) return;
        long now = SystemClock.uptimeMillis();
        lastTouch = now;
        if (!points.isEmpty()) {
            double[] last = points.get(points.size() - 1);
            if (Math.hypot(last[0] - x, last[1] - y) < spacing) return;
        }
        if (points.size() >= max) points.remove(0);
        points.add(new double[]{x, y, now});
    }

    /** True while sprites are alive or the finger moved in the last few seconds. */
    public synchronized boolean isActive() {
        prune(SystemClock.uptimeMillis());
        return !points.isEmpty() || (state == 1 && SystemClock.uptimeMillis() - lastTouch < 3000);
    }

    private void prune(long now) {
        for (Iterator<double[]> it = points.iterator(); it.hasNext(); ) {
            if (now - (long) it.next()[2] >= life) it.remove();
        }
    }

    public void init(GL10 gl) {
        textureId = loadTexture(gl, bitmap);
    }

    public synchronized void draw(GL10 gl) {
        if (!initialized) {
            initialized = true;
            init(gl);
        }
        long now = SystemClock.uptimeMillis();
        prune(now);
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        for (double[] p : points) {
            float age = (now - (long) p[2]) / (float) life;
            int frame = Math.min(frames - 1, (int) (age * frames));
            float alpha = 1 - age;
            float half = size / 2 * SCALE * (1 - age / 2);
            gl.glColor4f(alpha, alpha, alpha, alpha);
            drawQuad(gl, textureId, (float) p[0] * SCALE, (float) p[1] * SCALE, half, half,
                    frame / (float) frames, (frame + 1) / (float) frames, 0, 1);
        }
        gl.glColor4f(1, 1, 1, 1);
    }

    public synchronized void reset() {
        points.clear();
        state = 0;
    }

    public synchronized void release() {
        reset();
        released = true;
    }

    private static final FloatBuffer VERTICES = floats(8);
    private static final FloatBuffer TEXCOORDS = floats(8);

    private static FloatBuffer floats(int n) {
        return ByteBuffer.allocateDirect(n * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /** Draws the texture's [u0,u1]x[v0,v1] on a rectangle centred at (x, y); GL thread only. */
    public static void drawQuad(GL10 gl, int texture, float x, float y, float hw, float hh,
                                float u0, float u1, float v0, float v1) {
        VERTICES.clear();
        VERTICES.put(new float[]{x - hw, y - hh, x + hw, y - hh, x - hw, y + hh, x + hw, y + hh}).position(0);
        TEXCOORDS.clear();
        TEXCOORDS.put(new float[]{u0, v1, u1, v1, u0, v0, u1, v0}).position(0);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, VERTICES);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TEXCOORDS);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    /** Uploads the bitmap, scaled to power-of-two sides as GL ES 1.x wants; returns the id. */
    public static int loadTexture(GL10 gl, Bitmap bitmap) {
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        int w = pot(bitmap.getWidth()), h = pot(bitmap.getHeight());
        Bitmap scaled = w == bitmap.getWidth() && h == bitmap.getHeight() ? bitmap : Bitmap.createScaledBitmap(bitmap, w, h, true);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, scaled, 0);
        if (scaled != bitmap) scaled.recycle();
        return ids[0];
    }

    private static int pot(int n) {
        int p = 1;
        while (p < n && p < 2048) p <<= 1;
        return p;
    }
}
