/*
 * Holds references for a clock display built from image views: four hour and minute digit slots,
 * eight year, month and day digit slots, dot views and a week image, plus path arrays for their
 * images. The constructors only call RelativeLayout's, so every view and path field starts null.
 */
package com.jalmelio.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.drawable.ViewIds;

public class ViewTime extends RelativeLayout {
	//日期和周
	public ImageView weekImage;//年月日的视图
	public ImageView timeDot;//时间：
	public ImageView dateDot1;//日期：
	public RelativeLayout rootLayout;//总框

	public ViewTime(Context context) {
		super(context);
	}

	public ViewTime(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	//小时和分钟
	public int[] hourMinuteIds = {
			ViewIds.iv_hour01,
			ViewIds.iv_hour02,
			ViewIds.iv_minute01,
			ViewIds.iv_minute02
	};
	public int[] dateIds = {
			ViewIds.iv_year01,
			ViewIds.iv_year02,
			ViewIds.iv_year03,
			ViewIds.iv_year04,
			ViewIds.iv_month01,
			ViewIds.iv_month02,
			ViewIds.iv_day01,
			ViewIds.iv_day02
	};

	/**
	 * Sized from the id arrays, which are initialized first in declaration order, so each digit
	 * view lines up by index with its id.
	 */
	public ImageView[] timeDigits = new ImageView[hourMinuteIds.length];
	public ImageView[] dateDigits = new ImageView[dateIds.length];
	public ImageView dateDot2;//表上下午12、24小时的视图
	//上下午的文字描述
	public String[] timePaths = null;
	public String[] datePaths = null;
	public String[] weekPaths = null;
}
