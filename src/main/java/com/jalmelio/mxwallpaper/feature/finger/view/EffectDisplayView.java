/*
 * Shows one touch effect on a transparent OpenGL surface laid over its parent view. handleTouch
 * turns touches into effect coordinates and state, and setEffect hands the same effect to the
 * renderer as its scene and to the frame controller, whose per-frame callback requests each
 * render. attach and detach add or remove the view: attach unpauses the effect, while detach stops
 * the frame loop and resets the effect. Both, like handleTouch, use parent, which only the
 * ViewGroup constructor sets.
 */
package com.jalmelio.mxwallpaper.feature.finger.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.wallpaper2.effect.EffectFrameController;
import app.wallpaper2.effect.EffectFile;
import app.effect.view.SceneRenderer;

public class EffectDisplayView extends GLSurfaceView {

    public ViewGroup parent;
    public EffectFrameController frameController;
    public EffectFile effect;
    public SceneRenderer renderer;
    public boolean attached;

    public EffectDisplayView(Context context) {
        super(context);
        init();
    }

    public EffectDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EffectDisplayView(ViewGroup parent) {
        super(parent.getContext());
        this.parent = parent;
        init();
    }

    /**
     * Does nothing until an effect is set. Move, up and down all give the effect the same state
     * value plus the touch point, while cancel sets a different state value and passes no point.
     * Example: in a 1080x1920 parent, a touch at (0, 0) becomes (-540, 960).
     */
    public void handleTouch(MotionEvent event) {
        if(effect == null){
            return;
        }
        // Touch position relative to the parent's center, with y pointing up.
        float x = event.getX() - parent.getWidth() / 2;
        float y = parent.getHeight() / 2 - event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                effect.state = 1;
                effect.touch(x, y);
                break;
            case MotionEvent.ACTION_UP:
                effect.state = 1;
                effect.touch(x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
                effect.state = 3;
                break;
            case MotionEvent.ACTION_DOWN:
                effect.state = 1;
                // Among touch actions, only down restarts the frame loop that detach stops.
                frameController.start();
                effect.touch(x, y);
                break;
        }
    }

    /**
     * Adds the view only once; calls made while already attached do nothing, and only the call
     * that adds the view unpauses the effect.
     */
    public void attach() {
        try {
            if (!attached) {
                parent.addView(this);
                attached = true;
                if(effect != null) {
                    effect.paused = false;
                }
            }
        } catch(Exception e){
            detach();
        }
    }

    /**
     * Stops the frame loop and resets any effect; attached is cleared after these steps
     * finish, or when one of them throws.
     */
    public void detach() {
        try {
            if (attached) {
                parent.removeView(this);
                frameController.running = false;
                if (effect != null) {
                    effect.state = 2;
                    effect.reset();
                }
                attached = false;
            }
        } catch (Exception e){
            attached = false;
        }
    }

    /**
     * Releases the old effect first, then shares the new one with the renderer and the frame
     * controller and starts frames. With force, the new effect's state is set instead of calling
     * reset; a null effect clears all three references.
     */
    public void setEffect(EffectFile effect, boolean force) {
        if (this.effect != null) {
            this.effect.release();
        }
        this.effect = effect;
        this.renderer.scene = effect;
        if(this.effect != null){
            if(force){
                this.effect.state = 1;
            } else {
                this.effect.reset();
            }
        }
        this.frameController.effect = effect;
        this.frameController.start();
    }

    /**
     * Final because the constructors call it. A transparent RGBA8888 surface with a 16-bit depth
     * buffer sits on top, and in render-when-dirty mode a frame is drawn only when the
     * controller's callback calls requestRender.
     */
    public final void init() {
        this.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setZOrderOnTop(true);
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.getHolder().setFormat(PixelFormat.TRANSPARENT);
        setRenderer(this.renderer = new SceneRenderer());
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        frameController = new EffectFrameController(new EffectFrameController.FrameCallback() {
            @Override
            public void onFrame() {
                requestRender();
            }
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
