/*
 * Shows an ad cover image that can become an inline video, by stacking a video view, sound toggle,
 * progress ring, cover, centred play button and loading spinner, and switching their visibility in
 * handleState. loadCover sets the source and enters the preparing state; play and stop come from
 * the play button or from a shared PlayerUpdater through the AutoPlayable contract. Automatic
 * playback is gated by getNetworkType against networkPolicy and forceAutoPlay, and by screen, view
 * and window visibility flags plus an exposure tracker. All instances share one static
 * PlayerUpdater that keeps attached and active player lists, the single current player, and a
 * repeating message 103. That message is started on attach and cancelled once both lists are
 * empty.
 */
package com.jalmelio.sdk.movee;

import app.view.BitmapLoader;
import app.view.ViewExposureTracker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import player.lib.base.core.AutoPlayable;
import player.lib.base.core.CancelPlayListener;
import player.lib.base.core.ConfirmPlayListener;
import player.lib.base.core.DefaultPlayerEngine;
import player.lib.base.core.MediaListener;
import player.lib.base.core.PlayerUpdater;
import player.lib.base.core.media.PlayerEngine;
import app.callback.Selectable;

import com.jalmelio.sdk.imageloader.RecyclingImageView;

/**
 * All child views are built in initViews, so every constructor ends by calling it; the updater
 * polls canAutoPlay and getDistance, then calls play, stop and updateProgress.
 */
public class MoveeAdVideoPlayer extends RelativeLayout implements AutoPlayable {
    public RecyclingImageView coverImage;
    public PlayProgressBar progressBar;
    public ImageView soundButton;
    public BitmapDrawable soundOnDrawable;
    public BitmapDrawable soundOffDrawable;
    public ImageView playButton;
    /**
     * Cached result of the last canAutoPlay call; the visibility callbacks stop the current player
     * only while this is true, then clear it.
     */
    public boolean playable = true;
    public Updater updater;
    public boolean visibleToUser = true;
    /**
     * Mirrors the player's mute state; it is always assigned from the value player.setMuted
     * returns, so the icon follows what the player reports rather than what was requested.
     */
    public boolean muted = false;
    public boolean screenOn = true;
    /**
     * Exposure tracker for this view: a user-started play switches it to the strict threshold, and
     * the paused state switches it back to the default.
     */
    public ViewExposureTracker distanceChecker;
    public MediaListener mediaListener;
    public boolean playClicked;
    public boolean forceAutoPlay = false;
    public boolean resumeRequested;
    public boolean windowVisible = true;
    // When set, playback is muted as soon as it starts
    public boolean muteOnPlay = false;

    // Media type of the loaded source that is played as video
    private static final int MEDIA_TYPE_VIDEO = 3;

    // Values returned by getNetworkType
    private static final int NETWORK_NONE = 0;
    /**
     * NETWORK_MOBILE sits between NONE and WIFI, so play() can test "<= NETWORK_MOBILE" to reject
     * both no network and mobile data in one comparison.
     */
    private static final int NETWORK_MOBILE = 4;
    private static final int NETWORK_WIFI = 99;

    // Auto play on any connected network, or only on wifi unless forced
    private static final int NETWORK_POLICY_ANY = 301;
    private static final int NETWORK_POLICY_WIFI = 302;

    /**
     * Stays -1 until loadCover; the playing, paused and stopped transitions act on the player only
     * when this equals MEDIA_TYPE_VIDEO.
     */
    public int mediaType = -1;
    public int networkPolicy = NETWORK_POLICY_WIFI;

    private static final int STATE_INIT = 0;
    private static final int STATE_PLAYING = 1001;
    private static final int STATE_PREPARING = 1002;
    private static final int STATE_PAUSED = 1003;
    private static final int STATE_STOPPED = 1004;
    /**
     * STATE_INIT holds until loadCover moves the view to STATE_PREPARING.
     */
    public int state = STATE_INIT;

    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    public String videoUrl;

    public LoadingView loadingView;

    /**
     * Message 102 hides the cover. onPlayStart posts it with a one-second delay, so the cover
     * stays over the video for that second.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 102:
                    if (coverImage != null) {
                        coverImage.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Added as the first child, so every later child is drawn above the video surface.
     */
    public MoveePlayer player;

    public MoveeAdVideoPlayer(Context context) {
        super(context);

        initViews();
    }

    public MoveeAdVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public MoveeAdVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MoveeAdVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews();
    }

    /**
     * The order of the addView calls sets the stacking, from the bottom up: video, sound button,
     * progress ring, full-size cover, play button, spinner. The final hideControls leaves only the
     * cover showing.
     */
    public final void initViews() {
        distanceChecker = new ViewExposureTracker();

        player = new MoveePlayer(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        player.setLayoutParams(params);
        // Runs when the player reports that playback started. It reveals the video and the sound
        // and progress controls, hides the spinner and play button, and schedules the cover to be
        // removed.
        player.setEventListener(new Selectable() {
            @Override
            public void onPlayStart() {
                if (player != null) {
                    player.setVisibility(View.VISIBLE);
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(102, 1000);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                    loadingView.spinning = false;
                }
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (soundButton != null) {
                    soundButton.setVisibility(View.VISIBLE);
                }
                // Seeds the ring at once with position and duration, without the engine-state
                // check that updateProgress makes.
                if (player != null && progressBar != null) {
                    int currentPosition = player.getCurrentPosition();
                    int duration = player.getDuration();
                    progressBar.currentPosition = currentPosition;
                    progressBar.duration = duration;
                    progressBar.max = duration;
                    progressBar.progress = currentPosition;
                    progressBar.invalidate();
                }

                if (player != null) {
                    player.onPlayStarted();
                }

                if (mediaListener != null) {
                    mediaListener.onMediaStart();
                }
            }
        });
        player.setScaleType(scaleType);
        addView(player);

        // A 20dp square pinned top-right at 40dp from the top, below the progress ring, which is
        // 20dp tall at 10dp. At density 2 the ring covers pixels 20 to 60 and the button starts at
        // 80.
        LayoutParams soundParams = new LayoutParams((int) (getSystemDensity() * 20), (int) (getSystemDensity() * 20));
        soundParams.addRule(ALIGN_PARENT_TOP);
        soundParams.addRule(ALIGN_PARENT_RIGHT);
        soundParams.topMargin = (int) (getSystemDensity() * 40);
        soundParams.rightMargin = (int) (getSystemDensity() * 10);
        soundButton = new ImageView(getContext());
        soundButton.setLayoutParams(soundParams);
        soundButton.setScaleType(ImageView.ScaleType.FIT_XY);

        // If either asset fails to load, its drawable stays null, and setting it leaves the sound
        // button blank.
        Bitmap bitmapOn = BitmapLoader.loadAssetBitmap(getContext(), "sound_on.png");
        if (bitmapOn != null) {
            soundOnDrawable = new BitmapDrawable(getResources(), bitmapOn);
        }
        Bitmap bitmapOff = BitmapLoader.loadAssetBitmap(getContext(), "sound_off.png");
        if (bitmapOff != null) {
            soundOffDrawable = new BitmapDrawable(getResources(), bitmapOff);
        }
        // The icon starts from the player's own mute flag, so the view and the player agree before
        // the first click.
        if (!player.muted) {
            muted = false;
            soundButton.setImageDrawable(soundOnDrawable);
        } else {
            muted = true;
            soundButton.setImageDrawable(soundOffDrawable);
        }
        addView(soundButton);
        soundButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    // The toggle asks the player to mute or unmute, then keeps whatever state the
                    // player returns.
                    muted = player.setMuted(!muted);
                    if (muted) {
                        soundButton.setImageDrawable(soundOffDrawable);
                    } else {
                        soundButton.setImageDrawable(soundOnDrawable);
                    }
                }
            }
        });

        progressBar = new PlayProgressBar(getContext());
        LayoutParams progressParams = new LayoutParams((int) (getSystemDensity() * 20), (int) (getSystemDensity() * 20));
        progressParams.addRule(ALIGN_PARENT_TOP);
        progressParams.addRule(ALIGN_PARENT_RIGHT);
        progressParams.topMargin = (int) (getSystemDensity() * 10);
        progressParams.rightMargin = (int) (getSystemDensity() * 10);
        addView(progressBar, progressParams);

        // The cover fills the view and is added after the sound button and progress ring, so those
        // stay hidden behind it until message 102 hides it.
        coverImage = new RecyclingImageView(getContext());
        LayoutParams coverParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        coverImage.setLayoutParams(coverParams);
        if (scaleType != null) {
            coverImage.setScaleType(scaleType);
        }
        // Forwards cover load results to the media listener, if one is set.
        coverImage.setImageLoadListener(new RecyclingImageView.ImageLoadListener() {
            @Override
            public void loadFail() {
                if (mediaListener != null) {
                    mediaListener.onImgLoadedFail();
                }
            }

            @Override
            public void loadSuccess() {
                if (mediaListener != null) {
                    mediaListener.onImgLoaded();
                }
            }
        });
        addView(coverImage);

        playButton = new ImageView(getContext());
        LayoutParams playParams = new LayoutParams((int) (getSystemDensity() * 40), (int) (getSystemDensity() * 40));
        playParams.addRule(CENTER_IN_PARENT);
        playButton.setLayoutParams(playParams);
        playButton.setScaleType(ImageView.ScaleType.FIT_XY);
        Bitmap bitmap = BitmapLoader.loadAssetBitmap(getContext(), "video_play.png");
        if (bitmap != null) {
            playButton.setImageBitmap(bitmap);
        }
        addView(playButton);
        // A click plays at once for any network type other than mobile, NONE included, or when
        // forced. On mobile data it shows the cost warning dialog instead. The listener is told of
        // the click in both cases.
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClicked = true;
                if (forceAutoPlay || getNetworkType(getContext()) != NETWORK_MOBILE) {
                    // Starts the engine first. If another player is the updater's current one,
                    // that player is stopped and this one takes its place; the play() call that
                    // follows repeats the network policy check and the mute-on-play step.
                    handleState(STATE_PLAYING);

                    if (updater != null) {
                        PlayerUpdater updaterImpl = (PlayerUpdater) updater;
                        AutoPlayable current = updaterImpl.current;
                        if (MoveeAdVideoPlayer.this != current) {
                            if (current != null) {
                                current.stop();
                            }
                            updaterImpl.current = MoveeAdVideoPlayer.this;
                            MoveeAdVideoPlayer.this.play();
                        }
                    }

                    if (distanceChecker != null) {
                        // While a user-started video plays, exposure is judged with the strict
                        // threshold until the paused state restores the default.
                        distanceChecker.useStrictThreshold();
                    }
                } else {
                    showWarningDialog();
                }
                if (mediaListener != null) {
                    mediaListener.onMediaPlayClicked();
                }
            }
        });

        loadingView = new LoadingView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(lp);
        addView(loadingView);

        hideControls();
    }

    private float getSystemDensity() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Recomputed on every call from the three visibility flags and the tracker's exposure test,
     * and stored in playable. A null tracker makes it false.
     */
    @Override
    public boolean canAutoPlay() {
        playable = visibleToUser && screenOn && windowVisible
                && distanceChecker != null && distanceChecker.isExposed(this);
        return playable;
    }

    /**
     * With NETWORK_POLICY_ANY, any connection is enough. With the wifi policy, mobile returns 4,
     * and 4 <= NETWORK_MOBILE, so it returns unless forceAutoPlay is set; wifi returns 99 and
     * passes. Any other policy value skips both checks.
     */
    @Override
    public void play() {
        if (networkPolicy == NETWORK_POLICY_ANY) {
            if (getNetworkType(getContext()) == NETWORK_NONE) {
                return;
            }
        } else if (networkPolicy == NETWORK_POLICY_WIFI
                && getNetworkType(getContext()) <= NETWORK_MOBILE && !forceAutoPlay) {
            return;
        }
        handleState(STATE_PLAYING);
        // The assignment inside the condition runs only when muteOnPlay is set and the view is not
        // already muted. The icon changes only if the player then reports muted.
        if (muteOnPlay && !muted && (muted = player.setMuted(true))) {
            soundButton.setImageDrawable(soundOffDrawable);
        }
    }

    /**
     * Maps to STATE_PAUSED, not STATE_STOPPED: the engine gets command 9, the thumbnail is shown
     * and the exposure threshold is reset.
     */
    @Override
    public void stop() {
        handleState(STATE_PAUSED);
    }

    /**
     * Refreshes the ring only while the engine's state field equals 3. The cast requires the
     * engine to be a DefaultPlayerEngine.
     */
    @Override
    public void updateProgress() {
        if (player != null) {
            PlayerEngine engine = player.engine;
            if (engine != null && ((DefaultPlayerEngine) engine).state == 3) {
                if (progressBar != null) {
                    int currentPosition = player.getCurrentPosition();
                    int duration = player.getDuration();
                    progressBar.currentPosition = currentPosition;
                    progressBar.duration = duration;
                    progressBar.max = duration;
                    progressBar.progress = currentPosition;
                    progressBar.invalidate();
                }
            }
        }
    }

    /**
     * Hides the sound button, progress ring, play button and spinner, but leaves the cover as it
     * is.
     */
    public final void hideControls() {
        if (soundButton != null) {
            soundButton.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (player != null) {
            playButton.setVisibility(View.GONE);
        }
        if (player != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Prefers the video's current frame as the cover. If the player has no frame, the cover
     * reloads from videoUrl as a video source. The view then returns to the idle look: play button
     * shown, spinner, ring and sound button hidden.
     */
    public final void showThumbnail() {
        if (coverImage != null) {
            if (player != null) {
                Bitmap bitmap = player.getBitmap();
                if (bitmap != null) {
                    coverImage.setImageBitmap(bitmap);
                } else {
                    coverImage.load(videoUrl, MEDIA_TYPE_VIDEO);
                }
            }
            coverImage.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            loadingView.spinning = false;
        }
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (soundButton != null) {
            soundButton.setVisibility(View.GONE);
        }
    }

    /**
     * Wifi is checked first, so wifi that is connected or connecting wins over mobile; a
     * connecting state counts as connected. A missing service, missing mobile info, a mobile link
     * that is neither connected nor connecting, or any exception all give NETWORK_NONE.
     */
    public final int getNetworkType(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifi != null) {
                    NetworkInfo.State wifiState = wifi.getState();

                    if (NetworkInfo.State.CONNECTED == wifiState || NetworkInfo.State.CONNECTING == wifiState) {
                        return NETWORK_WIFI;
                    }
                }

                NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobile != null) {
                    NetworkInfo.State mobileState = mobile.getState();
                    if (NetworkInfo.State.CONNECTED != mobileState && NetworkInfo.State.CONNECTING != mobileState) {
                        return NETWORK_NONE;
                    }
                    return NETWORK_MOBILE;
                }
            }
        } catch (Exception e) {
        }
        return NETWORK_NONE;
    }

    /**
     * The shared updater is created lazily on first attach. Message 103 is queued only if none is
     * pending, so any number of attached players share one one-second timer.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (PlayerUpdater.instance == null) {
            PlayerUpdater.instance = new PlayerUpdater();
        }

        PlayerUpdater updaterImpl = PlayerUpdater.instance;
        setUpdater(updaterImpl);
        updaterImpl.attachedPlayers.add(this);
        if (!updaterImpl.handler.hasMessages(103)) {
            updaterImpl.handler.sendEmptyMessageDelayed(103, 1000L);
        }
    }

    /**
     * Removes this view from both updater lists and cancels message 103 only when both lists are
     * empty. It then drops the updater and sends the engine the same command 9 that the paused
     * state sends.
     */
    @Override
    public void onDetachedFromWindow() {
        if (updater != null) {
            PlayerUpdater updaterImpl = (PlayerUpdater) updater;
            if (updaterImpl.activePlayers.contains(this)) {
                updaterImpl.activePlayers.remove(this);
            }
            if (updaterImpl.attachedPlayers.contains(this)) {
                updaterImpl.attachedPlayers.remove(this);
            }
            if (updaterImpl.activePlayers.size() == 0 && updaterImpl.attachedPlayers.size() == 0) {
                updaterImpl.handler.removeMessages(103);
            }
        }
        updater = null;

        if (player != null) {
            PlayerEngine engine = player.engine;
            if (engine != null) {
                ((DefaultPlayerEngine) engine).sendCommand(9);
            }
        }

        super.onDetachedFromWindow();
    }

    /**
     * A screen-off event stops this view only if playable was true, and clears the updater's
     * current slot when this view holds it. The flag is cleared first, so repeated off events do
     * nothing more.
     */
    @SuppressLint("NewApi")
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        screenOn = (screenState == View.SCREEN_STATE_ON);
        if (!screenOn && playable) {
            playable = false;
            if (updater != null) {
                PlayerUpdater updaterImpl = (PlayerUpdater) updater;
                if (updaterImpl.current == this) {
                    updaterImpl.current.stop();
                    updaterImpl.current = null;
                }
            }
        }
        Log.e("moveeplayer","movee player on screen change===>"+screenOn);
    }

    @SuppressLint("NewApi")
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        visibleToUser = (visibility == View.VISIBLE);

        if (!visibleToUser && playable) {
            playable = false;
            if (updater != null) {
                PlayerUpdater updaterImpl = (PlayerUpdater) updater;
                if (updaterImpl.current == this) {
                    updaterImpl.current.stop();
                    updaterImpl.current = null;
                }
            }
        }
        Log.e("moveeplayer","movee player on visible change===>"+visibleToUser);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // Same rule again, for the visibility of the window that holds this view.
        super.onWindowVisibilityChanged(visibility);

        windowVisible = (visibility == View.VISIBLE);

        if (!windowVisible && playable) {
            playable = false;
            if (updater != null) {
                PlayerUpdater updaterImpl = (PlayerUpdater) updater;
                if (updaterImpl.current == this) {
                    updaterImpl.current.stop();
                    updaterImpl.current = null;
                }
            }
        }
        Log.e("moveeplayer","movee player on window visible change===>"+windowVisible);
    }

    @Override
    public void setUpdater(Updater updater) {
        this.updater = updater;
    }

    public void setForceAutoPlay(boolean forceAutoPlay) {
        this.forceAutoPlay = forceAutoPlay;
    }

    public void setMediaListener(MediaListener listener) {
        this.mediaListener = listener;
    }

    /**
     * A null scale type is stored but not applied, so the cover and video keep their previous
     * scale type.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        if (coverImage != null && scaleType != null) {
            coverImage.setScaleType(scaleType);
        }
        if (player != null && this.scaleType != null) {
            player.setScaleType(this.scaleType);
        }
    }

    /**
     * A null or empty url is ignored and leaves the current state in place. Otherwise the type and
     * url are recorded, the cover starts loading, and the preparing state hands a video url to the
     * player.
     */
    public void loadCover(String url, int mediaType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        this.mediaType = mediaType;
        videoUrl = url;

        if (coverImage != null) {
            coverImage.load(videoUrl, mediaType);
        }

        handleState(STATE_PREPARING);
    }

    public static void applyState(MoveeAdVideoPlayer player, int newState) {
        player.handleState(newState);
    }

    /**
     * Transitions are keyed by the constants above; unknown values fall to default and do nothing.
     */
    public final void handleState(int newState) {
        switch (newState) {
            case STATE_PLAYING:
                // The state becomes PLAYING even when no command can be sent. Command 3 goes out
                // only when the engine exists and already holds a media player.
                if (player != null && mediaType == MEDIA_TYPE_VIDEO) {
                    if (state != STATE_PLAYING) {
                        state = STATE_PLAYING;
                    }
                    PlayerEngine engine = player.engine;
                    if (engine != null) {
                        DefaultPlayerEngine engineImpl = (DefaultPlayerEngine) engine;
                        if (engineImpl.mediaPlayer == null) {
                            break;
                        }
                        engineImpl.sendCommand(3);
                    }
                }
                break;
            // Non-video sources just hide the controls and keep the cover. Video sources pass the
            // url to the player; reached through loadCover, videoUrl is non-empty here. The
            // visibility steps below end with the spinner running and the play button, ring and
            // sound button hidden.
            case STATE_PREPARING:
                state = STATE_PREPARING;
                if (mediaType != MEDIA_TYPE_VIDEO) {
                    hideControls();
                } else {
                    if (player != null) {
                        player.setUri(Uri.parse(videoUrl));
                    }
                    if (playButton != null) {
                        playButton.setVisibility(View.VISIBLE);
                    }
                    if (soundButton != null) {
                        soundButton.setVisibility(View.GONE);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (loadingView != null) {
                        loadingView.setVisibility(GONE);
                    }

                    if (loadingView != null) {
                        loadingView.spinning = true;
                        loadingView.invalidate();
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    if (playButton != null) {
                        playButton.setVisibility(View.GONE);
                    }
                }
                break;
            // The thumbnail is shown only on the transition into PAUSED, but command 9 is sent on
            // every call. The exposure threshold is reset even for non-video sources.
            case STATE_PAUSED:
                if (player != null && mediaType == MEDIA_TYPE_VIDEO) {
                    if (state != STATE_PAUSED) {
                        state = STATE_PAUSED;
                        showThumbnail();
                    }
                    MoveePlayer moveePlayer = player;
                    PlayerEngine engine = moveePlayer.engine;
                    if (engine != null) {
                        ((DefaultPlayerEngine) engine).sendCommand(9);
                    }

                    // Restore the system mute state the player found
                    boolean systemMuted = moveePlayer.systemMuted;
                    // Runs only when the player's mute flag differs from the system state it
                    // recorded. For example, with systemMuted false and muted true, API 23 and
                    // above gets ADJUST_UNMUTE, and older versions get setStreamMute(false).
                    // Failures are ignored.
                    if (systemMuted != moveePlayer.muted) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int direction = systemMuted ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE;
                                moveePlayer.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction,
                                        AudioManager.FLAG_PLAY_SOUND);
                            } else {
                                moveePlayer.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, systemMuted);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                if (distanceChecker != null) {
                    distanceChecker.useDefaultThreshold();
                }
                break;
            // Acts only when the state is PLAYING: it moves to STOPPED and shows the thumbnail.
            // From any other state it returns without a change, and non-video sources are
            // untouched.
            case STATE_STOPPED:
                if (mediaType == MEDIA_TYPE_VIDEO) {
                    if (state != STATE_PLAYING) {
                        return;
                    }
                    state = STATE_STOPPED;

                    showThumbnail();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0 when there is no player; getDuration below works the same way.
     */
    public int getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    /**
     * Returns the tracker's score, or Integer.MAX_VALUE when there is no tracker.
     */
    @Override
    public int getDistance() {
        if (distanceChecker != null) {
            return distanceChecker.getScore();
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Size of the loaded cover source, 0 without a cover; getSourceWidth below mirrors it.
     */
    public int getSourceHeight() {
        if (coverImage != null) {
            return coverImage.getSourceHeight();
        }
        return 0;
    }

    public int getSourceWidth() {
        if (coverImage != null) {
            return coverImage.getSourceWidth();
        }
        return 0;
    }

    /**
     * Warns that playing on a non-wifi network will cost data charges. Both buttons hand this view
     * to the confirm or cancel listener, which decides what happens next.
     */
    private void showWarningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                android.R.style.Theme_DeviceDefault_Light_Dialog);
        builder
                .setIcon(null)
                .setTitle("当前非wifi，继续播放将产生费用")
                .setMessage("土豪继续播放")
                .setPositiveButton("确定", new ConfirmPlayListener(this))
                .setNegativeButton("取消", new CancelPlayListener(this));
        builder.show();
    }

    /**
     * An empty marker type. Every use casts it to PlayerUpdater, so setUpdater must be given a
     * PlayerUpdater or those casts throw.
     */
    public interface Updater {}
}
