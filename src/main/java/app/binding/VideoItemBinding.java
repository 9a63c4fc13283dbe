/*
 * Holds fourteen final view references for a video item, from image buttons and texts to a
 * progress bar and an ExoVideoView, all passed in by the caller. It implements ViewBinding, so
 * getRoot exposes the root layout. No inflation or view lookup happens here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.mxwallpaper.feature.home.talnebex.view.ExoVideoView;
import com.jalmelio.mxwallpaper.feature.home.view.RoundnessProgressBar;

public final class VideoItemBinding implements ViewBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final RelativeLayout downloadLayout;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RoundnessProgressBar progressBar;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView muteButton;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final TextView localTagText;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ExoVideoView videoView;

    public VideoItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView shareButton, @NonNull RelativeLayout downloadLayout, @NonNull RoundnessProgressBar progressBar, @NonNull RelativeLayout titleLayout, @NonNull TextView titleText, @NonNull TextView localTagText, @NonNull ImageView coverImage, @NonNull ImageView muteButton, @NonNull ImageView playButton, @NonNull View divider, @NonNull ImageView thumbnail, @NonNull ExoVideoView videoView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.downloadLayout = downloadLayout;
        this.progressBar = progressBar;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.localTagText = localTagText;
        this.coverImage = coverImage;
        this.muteButton = muteButton;
        this.playButton = playButton;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.videoView = videoView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the root layout as a plain View, as ViewBinding requires.
        return (View)this.rootView;
    }
}
