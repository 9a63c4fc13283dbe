package app.gameactivity;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * When the steps of opening a game happened (uptime millis by step name, e.g. "load_url").
 */
public class StatisticsManager {
    public static final StatisticsManager instance = new StatisticsManager();
    public final Map<String, Long> marks = new LinkedHashMap<>();

    public static StatisticsManager getInstance() {
        return instance;
    }

    public synchronized void markEvent(String name) {
        marks.put(name, SystemClock.uptimeMillis());
    }
}
