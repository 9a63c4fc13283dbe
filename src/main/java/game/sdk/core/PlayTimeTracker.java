/*
 * Measures how long the user actively plays the current game, based on touches, and reports it.
 * onTouch passes DOWN and MOVE events to tickPlayTime, which adds the time between touches less
 * than a minute apart. Once five seconds have built up, a report is scheduled ten seconds later on
 * the main thread, and each new tick replaces the pending one. The report sends the play time,
 * resets the counters if the same game is still tracked, and moves the game to the end of the
 * saved recent-games list.
 */
package game.sdk.core;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.bean.PlayGameBean;

import cmgame.data.config.GameUtils;
import game.sdk.core.report.GamePlayReport;
import game.sdk.core.report.Reporter;
import app.webview.AppContext;
import app.webview.GameLauncher;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlayTimeTracker {
	public static final long MAX_GAP_MILLIS = TimeUnit.MINUTES.toMillis(1);
	/**
	 * 0 means no previous touch, so the first tick's delta is the whole uptime. That delta is
	 * skipped whenever it is a minute or more.
	 */
	public long lastTickTime = 0;
	public long accumulatedMillis = 0;
	public String trackedGameId = "";
	public String trackedGameName = "";
	public Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Seconds already reported for the tracked game; getPlaySeconds adds them to the time not yet
	 * reported.
	 */
	public int reportedSeconds = 0;
	public Runnable pendingReport;

	public static PlayTimeTracker getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public synchronized void startTracking(String gameId, String gameName) {
		trackedGameId = gameId;
		trackedGameName = gameName;
		accumulatedMillis = 0;
		lastTickTime = 0;
		reportedSeconds = 0;
	}

	public synchronized int getPlaySeconds() {
		// For example, 12 reported seconds plus 7400 ms unreported gives 12 + 7 = 19.
		return (int) (reportedSeconds + accumulatedMillis / 1000);
	}

	/**
	 * Not synchronized itself: onTouch calls it while holding the tracker's lock, but the posted
	 * report runs later on the main thread without that lock.
	 */
	public final void tickPlayTime() {
		// Nothing is counted until startTracking sets a non-empty game name.
		if (TextUtils.isEmpty(trackedGameName)) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		long delta = now - lastTickTime;
		// pauses of a minute or longer between touches are not counted as play time
		if (delta < MAX_GAP_MILLIS) {
			accumulatedMillis += delta;
		}
		lastTickTime = now;

		// Below five seconds nothing is scheduled yet.
		if (accumulatedMillis < 5000) {
			return;
		}

		// Cancelling the previous report means continuous play yields one report, ten seconds
		// after the last tick. With 30 seconds of steady touches, the single report carries about
		// 30 seconds.
		handler.removeCallbacks(pendingReport);

		// Snapshots the game and whole seconds now: 7400 ms becomes 7, independent of later
		// changes to the tracker.
		final PlayRecord record = new PlayRecord(trackedGameId, trackedGameName, (int) (accumulatedMillis / 1000));

		pendingReport = new Runnable() {
			@Override
			public void run() {
				// Counters reset only if the same game is still tracked. If startTracking has
				// switched games, the new game's counters are left alone.
				if (TextUtils.equals(trackedGameName, record.gameName)) {
					lastTickTime = 0;
					accumulatedMillis = 0;
					pendingReport = null;
				}

				Reporter report = new GamePlayReport();
				report.put("sdk_ver", "");
				report.put("game_ver", GameLauncher.getGameVersion(record.gameId));
				report.put("game_name", record.gameName);
				report.params.put("game_time", String.valueOf(record.playSeconds));
				report.report();

				String gameName = record.gameName;
				int playSeconds = record.playSeconds;

				// Scheduling requires at least 5000 ms, so playSeconds is at least 5 here; the
				// check still guards a null name.
				if (gameName != null && playSeconds >= 5) {
					List<PlayGameBean> gameList = GameUtils.getLastPlayed(6);
					if (gameList != null) {
						int size = gameList.size();
						if (size > 0) {
							int sameIndex = -1;
							for (int i = 0; i < size; i++) {
								String gameId = gameList.get(i).getGameId();
								if (TextUtils.equals(gameId, record.gameId)) {
									sameIndex = i;
									break;
								}
							}

							// Any existing entry for this game is removed, so it appears once, at
							// the end, with the current time.
							if (sameIndex != -1) {
								gameList.remove(sameIndex);
							}

							PlayGameBean bean = new PlayGameBean();
							bean.setGameId(record.gameId);
							bean.setLastPlayTime(System.currentTimeMillis());
							gameList.add(bean);
						} else {
							PlayGameBean first = new PlayGameBean();
							first.setGameId(record.gameId);
							first.setLastPlayTime(System.currentTimeMillis());
							gameList.add(first);
						}

						// keep at most six recently played games
						int newSize = gameList.size();
						// New entries go to the end, so removing index 0 drops the entry at the
						// front.
						if (newSize > 6) {
							gameList.remove(0);
						}

						if (gameList.size() > 0) {
							com.google.gson.Gson jsonParser = new com.google.gson.Gson();
							String json = jsonParser.toJson(gameList);
							// The list is saved as JSON under LASTPLAY_GAMELIST, and a local
							// broadcast tells in-process receivers it changed.
							GameLauncher.putString("LASTPLAY_GAMELIST", json);
							if (AppContext.getContext() != null) {
								Intent intent = new Intent("cmgamesdk_notifychange");
								LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent);
							}
						}
					}
				}

				if (TextUtils.equals(trackedGameName, record.gameName)) {
					// Reported seconds accumulate only while the same game is tracked, keeping
					// getPlaySeconds a running total for that game.
					reportedSeconds += record.playSeconds;
				}
			}
		};

		handler.postDelayed(pendingReport, 10000);
	}

	public synchronized void onTouch(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			tickPlayTime();
		}
	}

	/**
	 * Runs the pending report at once on the caller's thread instead of after the delay. When the
	 * game is unchanged, the report clears pendingReport, so a second flush does nothing.
	 */
	public synchronized void flushReport() {
		if (pendingReport != null) {
			handler.removeCallbacks(pendingReport);
			pendingReport.run();
		}
	}

	/**
	 * Holder idiom: the instance is created when getInstance first touches this class, and class
	 * initialization makes that thread-safe.
	 */
	public static final class InstanceHolder {

		public static final PlayTimeTracker INSTANCE = new PlayTimeTracker();
	}

	/**
	 * Values captured when a report is scheduled; the posted Runnable reads these rather than the
	 * tracker's changing fields.
	 */
	public class PlayRecord {
		public String gameId;
		public String gameName;
		public int playSeconds;

		public PlayRecord(String gameId, String gameName, int playSeconds) {
			this.gameId = gameId;
			this.gameName = gameName;
			this.playSeconds = playSeconds;
		}
	}
}
