/*
 * Draws a circular progress dial: a filled disc, a full ring around it, a clockwise arc from the
 * top whose sweep follows progress against max, the percentage in the middle and a fixed hint line
 * near the bottom. Sizes and colours come from styled attributes read once in the constructor,
 * which also builds every paint and measures the text heights. onDraw recomputes the center on
 * each pass, and setProgress stores the value and schedules a redraw.
 */
package com.jalmelio.mxwallpaper.feature.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.wallpaper.main.Styleable;

public class RoundnessProgressBar extends View {

    public int max = 100;
    public int progress;
    public float radius;
    public float arcRadius;
    public float strokeWidth;
    public int backgroundColor;
    public int progressColor;
    public int textColor;


    public int centerX;
    public int centerY;

    public Paint fillPaint;
    public Paint strokePaint;
    public Paint progressPaint;
    public Paint progressTextPaint;
    public Paint hintTextPaint;

    public float progressTextWidth;
    public float progressTextHeight;

    public float hintTextWidth;
    public float hintTextHeight;

    public RoundnessProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, Styleable.TasksCompletedView, 0, 0);
        // Attributes are read by their position in Styleable.TasksCompletedView, and the defaults
        // 80 and 10 are in pixels.
        radius = ta.getDimension(1, 80);
        strokeWidth = ta.getDimension(4, 10);
        backgroundColor = ta.getColor(0, Color.WHITE);
        progressColor = ta.getColor(3, Color.WHITE);
        textColor = ta.getColor(2, Color.WHITE);

        // The ring is centered half a stroke outside the disc so that its inner edge touches it:
        // radius 80 and stroke 10 give 85, a band from 80 to 90.
        arcRadius = radius + (strokeWidth / 2);

        // 内部填充圆初始化
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(backgroundColor);
        fillPaint.setStyle(Paint.Style.FILL);

        // 空心圆环初始化
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(textColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        // 进度条初始化
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        // 进度条结束的文字
        progressTextPaint = new Paint();
        progressTextPaint.setAntiAlias(true);
        progressTextPaint.setStyle(Paint.Style.FILL);
        progressTextPaint.setColor(textColor);
        // Both text sizes are half the disc radius, which is 40px with the defaults.
        progressTextPaint.setTextSize(radius / 2);

        hintTextPaint = new Paint();
        hintTextPaint.setAntiAlias(true);
        hintTextPaint.setStyle(Paint.Style.FILL);
        hintTextPaint.setColor(textColor);
        hintTextPaint.setTextSize(radius / 2);

        Paint.FontMetrics metrics = progressTextPaint.getFontMetrics();
        progressTextHeight = (int) Math.ceil(metrics.descent - metrics.ascent);

        metrics = hintTextPaint.getFontMetrics();
        hintTextHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    @Override
    public void onDraw(Canvas canvas) {

        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // 绘制内部圆心
        canvas.drawCircle(centerX, centerY, radius, fillPaint);

        // 绘制环形
        RectF oval = new RectF();
        oval.left = (centerX - arcRadius);
        oval.top = (centerY - arcRadius);
        oval.right = (centerX - arcRadius) + arcRadius * 2;
        oval.bottom = (centerY - arcRadius) + arcRadius * 2;
        canvas.drawArc(oval, 0, 360, false, strokePaint);

        // 绘制进度
        if (progress > 0) {
            RectF oval2 = new RectF();
            oval2.left = (centerX - arcRadius);
            oval2.top = (centerY - arcRadius);
            oval2.right = (centerX - arcRadius) + arcRadius * 2;
            oval2.bottom = (centerY - arcRadius) + arcRadius * 2;
            // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 of max 100 gives a
            // 90-degree quarter arc.
            canvas.drawArc(oval2, -90, ((float) progress / max) * 360, false, progressPaint);

            // 绘制百分比文字
            String percentText = new StringBuilder().append(progress).append("%").toString();
            progressTextWidth = progressTextPaint.measureText(percentText, 0, percentText.length());
            // Placing the baseline a quarter of the line height below center puts the digits
            // roughly midway vertically.
            canvas.drawText(percentText, centerX - progressTextWidth / 2, centerY + progressTextHeight / 4, progressTextPaint);
        }

        // 提示文字
        String hintText = "正在设置中";
        hintTextWidth = hintTextPaint.measureText(hintText, 0, hintText.length());
        // The baseline sits one text height above the bottom, since centerY * 2 is the view
        // height, or one pixel less when the height is odd.
        canvas.drawText(hintText, centerX - hintTextWidth / 2, centerY * 2 - hintTextHeight, hintTextPaint);

    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate allows a call from off the UI thread; the new value appears on the next
        // onDraw.
        postInvalidate();
    }

}
