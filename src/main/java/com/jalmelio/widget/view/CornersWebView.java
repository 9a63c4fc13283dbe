/*
 * A WebView that clips its drawing to a rounded rectangle. onMeasure records the measured size,
 * and onDraw builds the clip path from that size, the current scroll offset and cornerRadii before
 * WebView draws. init copies the four radius fields into cornerRadii while each is still 0, so the
 * corners stay square unless cornerRadii is changed afterwards.
 */
package com.jalmelio.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CornersWebView extends WebView{

	public Paint clearPaint, plainPaint;

	public float topLeftRadius = 0;

	public float topRightRadius = 0;

	public float bottomLeftRadius = 0;

	public float bottomRightRadius = 0;

	/**
	 * Eight values, an x and a y radius per corner, in the order Path.addRoundRect expects:
	 * top-left, top-right, bottom-right, bottom-left.
	 */
	public float[] cornerRadii = { 0, 0, 0, 0, 0, 0, 0, 0};
	public int viewWidth, viewHeight;//View的宽高
	public int scrollX;//滚动的X坐标
	public int scrollY;//滚动的Y坐标

	public CornersWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CornersWebView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public final void init() {
		clearPaint = new Paint();
		clearPaint.setColor(0xFFFFFFFF);//清除白色画笔，
		clearPaint.setAntiAlias(true);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		plainPaint = new Paint();
		plainPaint.setXfermode(null);

		// 给各个角赋相应的值（顺序：左上、右上、右下、左下）
		float topLeft = topLeftRadius, topRight = topRightRadius, bottomRight = bottomRightRadius, bottomLeft = bottomLeftRadius;
		cornerRadii[0] = topLeft;
		cornerRadii[1] = topLeft;
		cornerRadii[2] = topRight;
		cornerRadii[3] = topRight;
		cornerRadii[4] = bottomRight;
		cornerRadii[5] = bottomRight;
		cornerRadii[6] = bottomLeft;
		cornerRadii[7] = bottomLeft;
	}

	@Override
	public void onDraw(Canvas c) {
		scrollX = getScrollX();
		scrollY = getScrollY();
		//以下是用来实现自定义圆角矩形的功能
		//因为view是矩形块，而我们的圆角矩形和它是有差异的
		//所以这里使用path对view的区域进行裁剪
		//******************************
		Path path = new Path();
		// The rectangle moves with the vertical scroll so the clip covers the visible area in
		// content coordinates; e.g. scrolled 300 px down with height 800, it spans y 300 to 1100.
		path.addRoundRect(new RectF(0,
				scrollY,
				scrollX + viewWidth,
				scrollY + viewHeight),
				cornerRadii, Path.Direction.CW);
		c.clipPath(path);

		//****************************

		//调用WebView的绘制
		super.onDraw(c);
	}

	@Override
	public void onMeasure(int widthMs, int heightMs) {
		super.onMeasure(widthMs, heightMs);
		//记录view的宽和高
		viewWidth = this.getMeasuredWidth();
		viewHeight = this.getMeasuredHeight();
	}
}
