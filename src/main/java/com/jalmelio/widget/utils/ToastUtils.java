/*
 * Shows a Toast right away, long or short, from either a text string or a string resource id.
 */
package com.jalmelio.widget.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	//显示时间长的toast
	public static void longToast(Context context, String msg) {
		// Toast.makeText needs a thread with a Looper, normally the main thread.
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
	//显示时间短的toast
	public static void shortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	//显示时间长的toast
	public static void longToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}
	//显示时间短的toast
	public static void shortToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
