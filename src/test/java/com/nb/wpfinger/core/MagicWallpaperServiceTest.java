package com.nb.wpfinger.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import app.wallpaper2.effect.EffectFile;

/**
 * The finger-effect wallpaper: its engine loads the bundled effect over the wallpaper, takes
 * touches and follows them, and comes back with a new GL thread after its surface went. GL itself
 * doesn't render under Robolectric, so the checks stop at what the engine hands the renderer.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicWallpaperServiceTest {
    Context context;
    MagicWallpaperService.WallpaperEngine engine;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        MagicWallpaperService service = Robolectric.setupService(MagicWallpaperService.class);
        engine = (MagicWallpaperService.WallpaperEngine) service.onCreateEngine();
        // Without a wallpaper host the engine has no connection record; give it a home-screen one.
        Class<?> wrapper = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Object record = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapper);
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", record);
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
    }

    @Test
    public void drawsTheBundledEffectAndFollowsATouch() {
        int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        EffectFile effect = engine.surfaceView.effect;
        assertNotNull(effect);
        assertTrue(effect.isReady());
        assertTrue(effect.path.endsWith("59a6a246ea504a57e6425ec1"));
        assertEquals(4, effect.frames);
        assertNotNull(engine.surfaceView.renderer.state.bitmap);
        assertEquals(effect, engine.surfaceView.renderer.effect);

        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        // A touch goes to the effect from the screen's centre, y up, and starts it; a cancel stops it.
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        assertEquals(1, effect.state);
        assertEquals(10 - size.x / 2f, effect.points.get(0)[0], 0.01);
        assertEquals(size.y / 2f - 20, effect.points.get(0)[1], 0.01);
        assertTrue(engine.surfaceView.effectController.running);
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 205, 22, 0));
        assertEquals(3, effect.state);

        // Days after boot a sprite still lives its whole life.
        ShadowSystemClock.advanceBy(Duration.ofMillis(259_200_008 - SystemClock.uptimeMillis()));
        effect.reset();
        now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        ShadowSystemClock.advanceBy(Duration.ofMillis(effect.life - 1));
        effect.isActive();
        assertEquals(1, effect.points.size());
    }

    @Test
    public void startsANewGlThreadWhenTheSurfaceComesBack() {
        MagicWallpaperService.WallpaperEngine.EffectGLView old = engine.surfaceView;
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        assertTrue((Boolean) ReflectionHelpers.getField(old, "mDetached"));

        engine.onSurfaceCreated(engine.getSurfaceHolder());
        assertNotSame(old, engine.surfaceView);
        assertFalse((Boolean) ReflectionHelpers.getField(engine.surfaceView, "mDetached"));
        assertNotNull(ReflectionHelpers.getField(engine.surfaceView, "mGLThread"));
        assertNotNull(engine.surfaceView.effect);
    }

    @Test
    public void providerAnswersThePathsAndTheSwitch() {
        Robolectric.setupContentProvider(MagicProvider.class, "com.jalmelio.mxwallpaper.magic");
        Uri uri = Uri.parse("content://" + MagicProvider.getAuthority(context) + "/path_data_share/");
        Bundle path = context.getContentResolver().call(uri, "effect_path", null, null);
        assertEquals(engine.surfaceView.effect.path, path.getString("res"));
        assertTrue(new File(path.getString("res"), "config.json").exists());
        assertEquals("", context.getContentResolver().call(uri, "wallpaper_path", null, null).getString("res"));

        assertTrue(context.getContentResolver().call(uri, "effect_open", null, null).getBoolean("res"));
        context.getContentResolver().call(uri, "effect_open", "false", null);
        assertFalse(context.getContentResolver().call(uri, "effect_open", null, null).getBoolean("res"));
        context.getContentResolver().call(uri, "effect_open", "TRUE", null);
        assertTrue(context.getContentResolver().call(uri, "effect_open", null, null).getBoolean("res"));
        assertNull(context.getContentResolver().call(uri, "unknown", null, null));
    }
}
