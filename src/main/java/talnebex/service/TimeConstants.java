/*
 * Fixes the class-load time and the instant seven days (604,800,000 ms) before it.
 */
package talnebex.service;

public class TimeConstants {
	public static final long appStartTime = System.currentTimeMillis();
	public static final long oneWeekAgo = appStartTime - 7 * 24 * 60 * 60 * 1000L;
}
