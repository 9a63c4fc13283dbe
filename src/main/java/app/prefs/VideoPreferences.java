/*
 * Lazily creates one shared store named "video_preference", opened in multi-process mode, and
 * reads a mute flag from it.
 */
package app.prefs;

public class VideoPreferences extends PreferenceStore {

  public static VideoPreferences instance;

  public VideoPreferences() {
    super("video_preference", true);
  }

  public static VideoPreferences getInstance() {
    if (instance == null) {
      synchronized (VideoPreferences.class) {
        if (instance == null) {
          instance = new VideoPreferences();
        }
      }
    }
    return instance;
  }

  public boolean isPlayMute() {
    // Reads false until the key has been stored.
    return kv.getBoolean("play_mute", false);
  }
}
