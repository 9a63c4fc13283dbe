package com.jalmelio.widget.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SimpleDateUtils {

	/**
	 * "yyyyMMdd"
	 * 
	 * @param date
	 * @return
	 */
	public static String getymd(Date date) {

		// A new formatter on each call, so no formatter is shared between threads. It uses the
		// default locale and time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");// 设置日期格式

		return df.format(date);
	}
	/**
	 * "MMdd"
	 * 
	 * @param date
	 * @return
	 */
	public static String getmd(Date date) {

		// For example, 5 March gives "0305".
		SimpleDateFormat df = new SimpleDateFormat("MMdd");// 设置日期格式

		return df.format(date);
	}
	/**
	 * "HHmmss"
	 * 
	 * @param date
	 * @return
	 */
	public static String gethms(Date date) {

		// Uses a 24-hour clock, so 9:05:07 pm gives "210507".
		SimpleDateFormat df = new SimpleDateFormat("HHmmss");// 设置日期格式

		return df.format(date);
	}
}
