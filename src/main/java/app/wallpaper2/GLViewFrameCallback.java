/*
 * Forwards frame ticks from EffectFrameController to the wallpaper's GL view: each onFrame asks
 * the view to render another frame.
 */
package app.wallpaper2;

import app.wallpaper2.effect.EffectFrameController;

import com.nb.wpfinger.core.MagicWallpaperService;

public class GLViewFrameCallback implements EffectFrameController.FrameCallback {
    public final MagicWallpaperService.WallpaperEngine.EffectGLView target;

    public GLViewFrameCallback(MagicWallpaperService.WallpaperEngine.EffectGLView target) {
        this.target = target;
    }

    @Override
    public void onFrame() {
        target.requestRender();
    }
}
