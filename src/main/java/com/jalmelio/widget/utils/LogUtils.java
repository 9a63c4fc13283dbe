/*
 * Wraps android.util.Log so that d, e and i messages are written only while DEBUG is true; the
 * overloads without a tag use TAG.
 */
package com.jalmelio.widget.utils;

import android.util.Log;

public class LogUtils {

	public static final String TAG = "test_log_widget";
	/**
	 * Defaults to false, so nothing is logged until some code sets it.
	 */
	public static boolean DEBUG;

	public static void d(String tag, String msg) {
		if (DEBUG)
			Log.d(tag, msg);
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	/**
	 * ee and ie are the TAG-based error and info forms that also attach a Throwable.
	 */
	public static void ee(String msg, Throwable tr) {
		e(TAG, msg, tr);
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void ie(String msg, Throwable tr) {
		i(TAG, msg, tr);
	}

	/**
	 * E : Error message.
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void e(String tag, String msg) {
		e(tag, msg, null);
	}

	/**
	 * 
	 * I : Useful to monitor the program.
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void i(String tag, String msg) {
		i(tag, msg, null);
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (DEBUG)
			Log.e(tag, msg, tr);
	}

	public static void i(String tag, String msg, Throwable tr) {
		if (DEBUG)
			Log.i(tag, msg, tr);
	}

}
