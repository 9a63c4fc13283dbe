package app.wallpaper2.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLU;

import app.effect.view.SceneRenderer;
import app.wallpaper2.effect.EffectFile;
import app.wallpaper2.state.RenderState;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the wallpaper image, centre-cropped to the surface, and the effect over it.
 */
public class EffectRenderer extends SceneRenderer {
    public final Context context;
    public final RenderState state = new RenderState();
    public volatile EffectFile effect;
    public float width = 1, height = 1;

    public EffectRenderer(Context context) {
        this.context = context;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // textures die with the old context
        state.bitmapApplied = false;
        state.textureId = 0;
        EffectFile e = effect;
        if (e != null) e.initialized = false;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = Math.max(1, height);
        scene = effect;
        super.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();
        GLU.gluLookAt(gl, 0, 0, viewHeight, 0, 0, 0, 0, 1, 0);
        Bitmap bitmap = state.bitmap;
        if (!state.bitmapApplied) {
            state.bitmapApplied = true;
            if (state.textureId != 0) gl.glDeleteTextures(1, new int[]{state.textureId}, 0);
            state.textureId = bitmap == null ? 0 : EffectFile.loadTexture(gl, bitmap);
        }
        if (state.textureId != 0 && bitmap != null) {
            float crop = (width / height) / ((float) bitmap.getWidth() / bitmap.getHeight());
            float cu = crop < 1 ? (1 - crop) / 2 : 0;
            float cv = crop > 1 ? (1 - 1 / crop) / 2 : 0;
            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ZERO);
            EffectFile.drawQuad(gl, state.textureId, 0, 0, width / 2 * EffectFile.SCALE, height / 2 * EffectFile.SCALE,
                    cu, 1 - cu, cv, 1 - cv);
        }
        EffectFile e = effect;
        if (e != null && e.isReady() && !e.isFinished()) {
            e.draw(gl);
        }
    }
}
