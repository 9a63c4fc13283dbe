/*
 * Lazily created single instance over the preference store named "service"; it reads a stored file
 * path, which is an empty string when unset, and writes a video flag under isvideo2.
 */
package talnebex.service;

import app.prefs.PreferenceStore;

public class ServicePrefs extends PreferenceStore {
	public static ServicePrefs instance;

	public ServicePrefs() {
		super("service", true);
	}

	public static ServicePrefs getInstance() {
		if (instance == null) {
			synchronized (ServicePrefs.class) {
				if (instance == null) {
					instance = new ServicePrefs();
				}
			}
		}
		return instance;
	}

	public String getFilePath() {
		return kv.getString("filepath", "");
	}

	public void setVideoFlag(boolean isVideo) {
		kv.putBoolean("isvideo2", isVideo);
	}
}
