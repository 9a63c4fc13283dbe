/*
 * Holds final, typed references to seven views of one layout, the same set as AdViewBase minus the
 * frame container. It forwards the binding component, root view and local field count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DownloadViewBase extends ViewDataBinding {
    @NonNull
    public final RelativeLayout downloadLayout;
    @NonNull
    public final TextView downloadButton;
    @NonNull
    public final TextView localTagText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView backgroundImage;

    /**
     * Arguments are matched by position, and their order differs from the field order, so
     * subclasses must follow this signature. None is checked for null.
     */
    public DownloadViewBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, ImageView backgroundImage, RelativeLayout rootLayout, RelativeLayout downloadLayout, TextView downloadButton, TextView localTagText, ImageView shareButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.backgroundImage = backgroundImage;
        this.rootLayout = rootLayout;
        this.downloadLayout = downloadLayout;
        this.downloadButton = downloadButton;
        this.localTagText = localTagText;
        this.shareButton = shareButton;
    }
}
