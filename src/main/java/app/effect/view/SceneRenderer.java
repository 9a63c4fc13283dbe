/*
 * OpenGL ES 1.x renderer for one EffectFile that callers assign to the public scene field.
 * onSurfaceCreated fixes global state, onSurfaceChanged sets the viewport and projection and
 * initialises a ready scene, and onDrawFrame clears, places the camera and draws the scene while
 * it is ready and not finished. Each callback copies scene into a local once, so one callback
 * works on a single reference even if the field is reassigned meanwhile.
 */
package app.effect.view;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import app.wallpaper2.effect.EffectFile;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SceneRenderer implements GLSurfaceView.Renderer {

    public EffectFile scene ;

    public SceneRenderer() {

    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        // Takes effect at the next frame's clear; it equals GL's default of transparent black, so
        // the first frame clears the same way.
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        gl.glLoadIdentity();
        // With the 60° vertical field of view the z=0 plane shows about 1.15 × viewHeight units
        // top to bottom, e.g. about 2217 for a 1920-pixel surface; that plane lies inside the far
        // plane only while viewHeight is under 3000.
        GLU.gluLookAt(gl, 0, 0, viewHeight, 0, 0, 0, 0, 1, 0);
        gl.glTranslatef(0, 0, 0);

        EffectFile scene = this.scene ;
        if ( scene != null ) {
            if (scene.isReady() && !scene.isFinished())  {
                scene.draw((GL10) gl);
            }
        }
    }

    /**
     * Stays 1000 until onSurfaceChanged stores the surface height in pixels.
     */
    public float viewHeight = 1000f ;

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewHeight = height ;
        gl.glViewport(0, 0, width, height);

        // E.g. 1080×1920 gives 0.5625; a zero height is treated as 1 so the division cannot fail.
        float ratio = (float) width / (height == 0 ? 1 : height);
        gl.glMatrixMode(GL10.GL_PROJECTION);

        // 调用此方法计算产生透视视景体的矩阵 :
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, 60.0f, ratio, 2.0F, 3000f);
        // 以下两句声明,以后所有的变换都是针对模型(即我们绘制的图形)
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        EffectFile scene = this.scene ;
        if ( scene != null ) {
            if (scene.isReady() && !scene.isFinished())  {
                // The flag is set before init, so a scene is initialised at most once, even if
                // init throws. A scene that is assigned or becomes ready later is initialised
                // before its first draw.
                if ( ! scene.initialized ) {
                    scene.initialized = true ;
                    scene.init((GL10) gl);
                }
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // With depth testing off, later draws cover earlier ones whatever their z.
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glFrontFace(GL10.GL_CCW);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // 打开背面剪裁
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glCullFace(GL10.GL_BACK);
        // 告诉系统对透视进行修正
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        gl.glEnable(GL10.GL_BLEND);
    }
}
