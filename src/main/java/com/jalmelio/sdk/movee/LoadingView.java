/*
 * Draws the asset image video_load.png rotated about its centre and keeps animating it while
 * spinning is true. Each draw advances the angle by 10 degrees and posts another invalidate. The
 * view measures itself to the bitmap's size. Detaching stops the spin and recycles the bitmap, and
 * a later draw with spinning set again reloads it.
 */
package com.jalmelio.sdk.movee;

import app.view.BitmapLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {

    public Bitmap bitmap;
    public PaintFlagsDrawFilter drawFilter;
    public Matrix matrix;
    /**
     * Set by the caller to start the animation; onDraw keeps requesting redraws only while it is
     * true.
     */
    public boolean spinning;
    /**
     * Angle in degrees, applied negated when clockwise is false.
     */
    public int rotation;
    public int bitmapWidth;
    public int bitmapHeight;

    public LoadingView(Context context) {
        super(context);
        matrix=new Matrix();
        loadBitmap();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix=new Matrix();
        loadBitmap();
    }

    public final void loadBitmap() {
        // Anti-aliasing and bitmap filtering smooth the edges of the rotated image.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        bitmap = BitmapLoader.loadAssetBitmap(getContext(), "video_load.png");
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        spinning = false;
        if (bitmap != null) bitmap.recycle();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        // A bitmap recycled on detach is reloaded only if spinning was set again afterwards;
        // otherwise the check below skips drawing.
        if (bitmap.isRecycled() && spinning) {
            loadBitmap();
        }
        if (bitmap.isRecycled()) return;
        matrix.setRotate(clockwise ? rotation : -rotation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        canvas.setDrawFilter(drawFilter);
        canvas.drawBitmap(bitmap, matrix, null);
        if(spinning){
            // The angle runs 0, 10, ..., 350, 360, then reaches 370, which exceeds 360 and resets
            // to 0, so both 360 and 0 are drawn.
            rotation += 10;
            if (rotation > 360) {
                rotation = 0;
            }
            postInvalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a bitmap, the size from super.onMeasure is kept.
        if(bitmap==null) return;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        setMeasuredDimension(bitmapWidth, bitmapHeight);
    }
    public boolean clockwise=true;
    
}
