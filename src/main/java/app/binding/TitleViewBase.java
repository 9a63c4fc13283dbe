/*
 * Holds final references to a back image, a root relative layout and a title text, set once by the
 * constructor. The constructor forwards the binding component, root view and local field count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleViewBase extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;

    public TitleViewBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, RelativeLayout rootLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
}
