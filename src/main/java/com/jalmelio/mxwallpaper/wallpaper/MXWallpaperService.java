/*
 * Plays a looping video, taken from the "video_path" preference, as a live wallpaper. The service
 * keeps the engine it created last, so that onStartCommand can ask it to reload the video. The
 * engine's surface and visibility callbacks create, reconfigure, start, pause or release one
 * VideoPlayer. configPlayer resets that player, points it at the path and at the holder's surface,
 * and prepares it asynchronously; the prepared listener then starts playback, but only while the
 * wallpaper is visible. destroyPlayer releases the player and sets it to null, so the next surface
 * or visibility event builds a fresh one.
 */
package com.jalmelio.mxwallpaper.wallpaper;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import app.media2.VideoPlayer;
import app.prefs.VideoPreferences;

public class MXWallpaperService extends WallpaperService {
    public static final String TAG = MXWallpaperService.class.getSimpleName();

    /**
     * Holds only the most recently created engine, and stays null until the system calls
     * onCreateEngine.
     */
    public VideoEngine engine;

    @Override
    public Engine onCreateEngine() {
        Log.d(TAG, "onCreateEngine");
        engine = new VideoEngine();
        return engine;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        // Action 1 reloads the video through the current engine; any other value, including a
        // missing extra (which defaults to 0), is ignored.
        int type = intent.getIntExtra("wallpaper_action_key", 0);
        if (type == 1 && engine != null) {
            boolean mute = intent.getBooleanExtra("wallpaper_info_key_mute", true);
            engine.handleUseVideo(mute);
        }
        return START_REDELIVER_INTENT;
    }

    public class VideoEngine extends Engine {

        /**
         * The engine's single player: it is null before the first initPlayer and after
         * destroyPlayer, and the callbacks check for that before reusing it.
         */
        public VideoPlayer mediaPlayer;

        public VideoEngine() {
        }

        @Override
        public void onDestroy() {
            Log.d(TAG, "onDestroy");
            destroyPlayer();
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.d(TAG, "onSurfaceChanged");
            super.onSurfaceChanged(holder, format, width, height);
            // A player that survived earlier events is pointed at the new surface through
            // configPlayer instead of being replaced.
            if (mediaPlayer == null) {
                initPlayer(holder);
            } else {
                configPlayer(holder);
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            Log.d(TAG, "onSurfaceCreated");
            super.onSurfaceCreated(holder);
            if (mediaPlayer != null) {
                startPlayback(mediaPlayer);
            } else {
                initPlayer(holder);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "onSurfaceDestroyed");
            super.onSurfaceDestroyed(holder);
            // Because the player is released here, the next onSurfaceCreated or visible event
            // always builds a new one.
            destroyPlayer();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            Log.d(TAG, "onVisibilityChanged: " + visible);
            super.onVisibilityChanged(visible);
            if (visible) {
                if (mediaPlayer == null) {
                    initPlayer(getSurfaceHolder());
                } else if (!mediaPlayer.isPlaying()) {
                    startPlayback(mediaPlayer);
                }
            } else {
                // When the "is_wallpaper" preference is true, the video keeps running while
                // hidden; otherwise it pauses, and a later visible event resumes it through
                // startPlayback.
                boolean isWallpaper = VideoPreferences.getInstance().preferences.getBoolean("is_wallpaper", false);
                if (!isWallpaper && mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            }
        }

        /**
         * Reloads from the current "video_path", either by reconfiguring the existing player or by
         * creating one.
         */
        private void handleUseVideo(boolean mute) {
            Log.d(TAG, "handleUseVideo");
            if (mediaPlayer != null) {
                configPlayer(getSurfaceHolder());
            } else {
                initPlayer(getSurfaceHolder());
            }
        }

        public final void initPlayer(SurfaceHolder holder) {
            Log.d(TAG, "initPlayer: " + (holder != null));
            mediaPlayer = new VideoPlayer();
            configPlayer(holder);
        }

        public final void configPlayer(SurfaceHolder holder) {
            Log.d(TAG, "configVideoPlayer: " + (holder != null));
            Log.d(TAG, "configVideoPlayer: " +
                    VideoPreferences.getInstance().preferences.getString("video_path", ""));
            try {
                // reset returns the player to the idle state, so that setDataSource is legal again
                // on a player that already had a source; an exception from any step is logged and
                // leaves the player unprepared.
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(VideoPreferences.getInstance().preferences.getString("video_path", ""));
                mediaPlayer.setSurface(holder.getSurface());
                mediaPlayer.setLooping(true);
                // prepareAsync returns at once, and the prepared listener registered just below is
                // what later starts playback.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true);
                        startPlayback(mp);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Log.e(TAG, "onError: " + what + ";  " + extra);
                        // Returning false tells MediaPlayer the error was not handled, so it goes
                        // on to call its completion listener.
                        return false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "configVideoPlayer: ", e);
            }
        }

        public final void startPlayback(MediaPlayer mp) {
            // Playback starts only while visible; otherwise it waits for onVisibilityChanged(true)
            // to call this again.
            if (isVisible()) {
                mp.start();
                // Volume 0 on both channels mutes the video, and 1 plays it at full level.
                if (VideoPreferences.getInstance().isPlayMute()) {
                    mp.setVolume(0F, 0F);
                } else {
                    mediaPlayer.setVolume(1F, 1F);
                }
            }
        }

        public final void destroyPlayer() {
            Log.d(TAG, "destroyPlayer");
            if (mediaPlayer == null) {
                return;
            }
            // The player is stopped only if it is playing, and the surface is detached before
            // reset and release; setting the field to null afterwards is what lets the callbacks
            // know to build a new player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.setDisplay(null);
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
