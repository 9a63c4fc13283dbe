package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.mxwallpaper.feature.home.talnebex.view.ExoVideoView;
import com.jalmelio.mxwallpaper.feature.home.view.RoundnessProgressBar;

/**
 * Views of activity_preview, looked up by PreviewActivity and handed over in layout order.
 */
public final class ActivityPreviewBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView back, background;
    public final RelativeLayout container;
    public final RoundnessProgressBar detailProgressbar;
    public final RelativeLayout download;
    public final TextView downloadBtn, downloadBtn2;
    public final ImageView downloadWp, ivSilence, shareImg;
    public final View strut;
    public final ImageView videoControl;
    public final ExoVideoView videoView;

    public ActivityPreviewBinding(RelativeLayout root, ImageView back, ImageView background, RelativeLayout container,
            RoundnessProgressBar detailProgressbar, RelativeLayout download, TextView downloadBtn, TextView downloadBtn2,
            ImageView downloadWp, ImageView ivSilence, ImageView shareImg, View strut, ImageView videoControl,
            ExoVideoView videoView) {
        this.root = root;
        this.back = back;
        this.background = background;
        this.container = container;
        this.detailProgressbar = detailProgressbar;
        this.download = download;
        this.downloadBtn = downloadBtn;
        this.downloadBtn2 = downloadBtn2;
        this.downloadWp = downloadWp;
        this.ivSilence = ivSilence;
        this.shareImg = shareImg;
        this.strut = strut;
        this.videoControl = videoControl;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
