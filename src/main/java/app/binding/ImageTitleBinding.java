/*
 * Abstract data-binding base that holds final references to an image, a RelativeLayout container
 * and a title text view, which a subclass passes in after ViewDataBinding has been given the root
 * and the observed-field count.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView title;

    public ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView image, RelativeLayout container, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.title = title;
    }
}
