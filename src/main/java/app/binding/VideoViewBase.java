/*
 * Holds final, typed references to nine views of one layout, including a root frame layout and a
 * surface view. It forwards the binding component, root view and local field count to
 * ViewDataBinding. The constructor stores each view as given, for subclasses that look them up.
 */
package app.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VideoViewBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout downloadLayout;
    @NonNull
    public final TextView downloadTitle;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final SurfaceView videoView;
    @NonNull
    public final ImageView silenceIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView backgroundImage;

    /**
     * The parameter order is neither the field order nor the binding-slot order, so a subclass
     * must pass views by position against this exact signature.
     */
    public VideoViewBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, ImageView backgroundImage, FrameLayout rootLayout, FrameLayout downloadLayout, TextView downloadTitle, ImageView silenceIcon, ImageView shareButton, TextView titleText, SurfaceView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.backgroundImage = backgroundImage;
        this.rootLayout = rootLayout;
        this.downloadLayout = downloadLayout;
        this.downloadTitle = downloadTitle;
        this.silenceIcon = silenceIcon;
        this.shareButton = shareButton;
        this.titleText = titleText;
        this.videoView = videoView;
    }
}
