/*
 * Holds final, typed references to eight views of one layout, from a root relative layout to a
 * frame container. It passes the binding component, root view and local field count straight to
 * ViewDataBinding. A concrete subclass finds the views and hands them to the constructor, which
 * stores each one unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AdViewBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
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
     * Parameters are not in field order, so a subclass must match its arguments to this signature
     * by position. Nothing here checks them for null.
     */
    public AdViewBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer, ImageView backButton, ImageView backgroundImage, RelativeLayout rootLayout, RelativeLayout downloadLayout, TextView downloadButton, TextView localTagText, ImageView shareButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.backButton = backButton;
        this.backgroundImage = backgroundImage;
        this.rootLayout = rootLayout;
        this.downloadLayout = downloadLayout;
        this.downloadButton = downloadButton;
        this.localTagText = localTagText;
        this.shareButton = shareButton;
    }
}
