/*
 * Runs a live wallpaper that draws a bitmap with an OpenGL touch effect on top. Each engine owns
 * an EffectGLView whose renderer gets the bitmap through its RenderState and whose
 * EffectFrameController drives redraws. refreshEffect loads the bitmap and effect file, from the
 * preview preferences when the engine is a preview and from WallpaperHelper otherwise, and hands
 * both to the view. Visibility changes pause or resume the GL thread, touches are passed to the
 * effect, and a non-preview engine also refreshes on the "action_wp_effect_change" broadcast; the
 * helper is made in the service's onCreate, before any engine exists.
 */
package com.nb.wpfinger.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import app.wallpaper2.GLViewFrameCallback;
import app.wallpaper2.WallpaperHelper;
import app.wallpaper2.effect.EffectFrameController;
import app.wallpaper2.render.EffectRenderer;
import app.wallpaper2.effect.EffectFile;
import app.wallpaper2.effect.EffectParser;
import app.wallpaper2.state.RenderState;
import app.widget.intent.StringUtil;

public class MagicWallpaperService extends WallpaperService {
    /**
     * Holds only the most recently created engine; a preview and a real engine can run at once,
     * and the earlier one is no longer referenced here.
     */
    public WallpaperEngine engine;
    public WallpaperHelper wallpaperHelper ;

    @Override
    public void onCreate() {
        super.onCreate();
        wallpaperHelper = new WallpaperHelper(this);
    }

    @Override
    public Engine onCreateEngine() {
        engine = new WallpaperEngine();

        return engine;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public class WallpaperEngine extends Engine {
        public EffectGLView surfaceView;

        @Override
        public void onVisibilityChanged(boolean visible) {
            isPreview();
            super.onVisibilityChanged(visible);
            // Becoming visible reloads the image and effect before the GL thread resumes, so
            // drawing restarts with current settings; an engine's first surface is also loaded
            // here, since onSurfaceCreated refreshes only after a surface was destroyed.
            if (!visible) {
                surfaceView.onPause();
            }else{
                refreshEffect();
                surfaceView.onResume();
            }
        }

        /**
         * Passes touches to the current effect, with coordinates relative to the screen centre.
         */
        @Override
        public void onTouchEvent(MotionEvent event) {
            EffectGLView view = surfaceView;
            if (view.effect != null) {

                WindowManager windowManager2 = (WindowManager) getService().getApplicationContext()
                        .getSystemService(Context.WINDOW_SERVICE);

                // Sizes come from the whole display, not from the wallpaper surface.
                int screenWidth = windowManager2.getDefaultDisplay().getWidth();
                int screenHeight = windowManager2.getDefaultDisplay().getHeight();


                // Moves the origin to the screen centre with y pointing up: on a 1080x1920 display
                // a touch at (540, 0) becomes (0, 960).
                float sampleX = event.getX() - screenWidth / 2.f;
                float sampleY = screenHeight / 2.f - event.getY();
                // Only these four actions are handled; others, such as a second finger going down
                // or up, match no case and are ignored.
                switch(event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        view.effect.state = 1;
                        view.effect.touch(sampleX, sampleY);
                        break;

                    // A press restarts the effect controller before the touch is passed on.
                    case MotionEvent.ACTION_DOWN:
                        view.effect.state = 1;
                        view.effectController.start();
                        view.effect.touch(sampleX, sampleY);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.effect.state = 3;
                        break;
                }
            }
        }

        private MagicWallpaperService getService() {
            return MagicWallpaperService.this;
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            surfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }


        public BroadcastReceiver effectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Ignored for preview engines, hidden engines and engines whose surface or self is
                // gone; a hidden engine still picks up the change through onVisibilityChanged when
                // it next becomes visible.
                if ("action_wp_effect_change".equals(intent.getAction())) {
                    if (preview) return;
                    if (!isVisible()) return;
                    if (surfaceDestroyed) return;
                    if (destroyed) return;
                    refreshEffect();
                }
            }
        };

        public final void refreshEffect() {
            Bitmap wpBitmap = null;
            String effectFilePath = null;
            if(isPreview()){
                WallpaperHelper helper = wallpaperHelper;
                try {
                    wpBitmap = BitmapFactory.decodeFile(helper.appContext.getSharedPreferences("wall_finger.spf", 0)
                            .getString("wallpaper_preview_path", ""));
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    wpBitmap = null;
                }
                if (wpBitmap == null) {
                    wpBitmap = helper.getWallpaperBitmap();
                }
                effectFilePath = wallpaperHelper.appContext.getSharedPreferences("wall_finger.spf", 0)
                        .getString("effect_preview_path", "");
                // "0" means no effect; otherwise fall back to the current effect if the preview path is unusable
                if (!"0".equals(effectFilePath) && !StringUtil.fileExists(effectFilePath)) {
                    effectFilePath = wallpaperHelper.getEffectPath();
                }
            }else{
                wpBitmap = wallpaperHelper.getWallpaperBitmap();
                effectFilePath = wallpaperHelper.getEffectPath();
            }


            // The bitmap goes into the current view's renderer state, and bitmapApplied is cleared
            // each time a bitmap is set.
            RenderState state = this.surfaceView.renderer.state;
            state.bitmap = wpBitmap;
            state.bitmapApplied = false;

            // Without an existing effect file the old effect is released and the view runs with
            // none.
            if (!StringUtil.fileExists(effectFilePath)) {
                this.surfaceView.applyEffect(null,false);
                return;
            }

            EffectFile effectFile =  EffectParser.parse(effectFilePath);
            this.surfaceView.applyEffect(effectFile,true);
        }


        public boolean destroyed;


        public final IntentFilter effectFilter = new IntentFilter("action_wp_effect_change");


        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            if (surfaceDestroyed) {
                // The old view's GL thread stopped with the old surface; a new view starts a new
                // one, and the image and effect are loaded into it.
                surfaceView = new EffectGLView(getService());
                refreshEffect();
            }
            surfaceDestroyed = false;
            // Paired with the unregister in onSurfaceDestroyed, so a non-preview engine listens
            // only while it has a surface.
            if (!preview) {
                MagicWallpaperService.this.registerReceiver(effectReceiver, effectFilter);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Removes the view from the engine holder's callbacks and runs GLSurfaceView's detach,
            // which stops its GL thread.
            this.surfaceView.detachView();
            this.surfaceDestroyed = true;
            if (!preview) {
                MagicWallpaperService.this.unregisterReceiver(effectReceiver);
            }
        }

        public boolean surfaceDestroyed;

        @Override
        public void onDestroy() {
            super.onDestroy();
            destroyed = true;
        }

        public boolean preview;


        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // The preview flag is read once here; the receiver and surface callbacks test this
            // field.
            preview = isPreview();
            isPreview();

            if (!isPreview()) {
                // SetWallpaperActivity listens for this broadcast to learn that a non-preview
                // engine has started.
                sendBroadcast(new Intent("wp_action_service_launch"));
            }
            // Wallpaper engines get no touches unless they ask for them.
            setTouchEventsEnabled(true);
            // Created here and again for each new surface after one went. The other callbacks use
            // surfaceView and assume onCreate ran first.
            surfaceView =new EffectGLView(getService());
        }

        public class EffectGLView extends GLSurfaceView{


            public EffectFile effect;
            public EffectRenderer renderer;
            public EffectFrameController effectController;

            /**
             * GLSurfaceView registers its surface callback through getHolder while it is
             * constructed, so returning the engine's holder makes it draw onto the wallpaper
             * surface.
             */
            @Override
            public SurfaceHolder getHolder() {
                return WallpaperEngine.this.getSurfaceHolder();
            }

            public void detachView() {
                getHolder().removeCallback(this);
                super.onDetachedFromWindow();
            }


            /**
             * Releases the old effect before swapping, then points the view, renderer and
             * controller at the same new effect, which may be null. play marks it running with
             * state 1, otherwise it is reset; the controller is restarted in every case.
             */
            public void applyEffect(EffectFile newEffect, boolean play) {
                if (effect != null) effect.release();
                this.effect = newEffect;
                this.renderer.effect = newEffect;

                if (effect != null) {
                    if (play) {
                        effect.state = 1;
                    } else {
                        effect.reset();
                    }
                }

                this.effectController.effect = effect;
                this.effectController.start();
            }

            public EffectGLView(Context context){
                super(context);
                // The renderer has to exist before setRenderer, which starts the GL thread with
                // it.
                this.renderer = new EffectRenderer(getContext());
                setRenderer(renderer);
                // Frames are drawn only on request, driven by the effect controller through
                // GLViewFrameCallback.
                this.setRenderMode(RENDERMODE_WHEN_DIRTY);

                this.effectController = new EffectFrameController(new GLViewFrameCallback(this));
            }
        }
    }


}
