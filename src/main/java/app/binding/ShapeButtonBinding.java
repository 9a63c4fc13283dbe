package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zeus.comm.widgets.ShapeTextView;

/**
 * Holds only two views. getRoot returns the ConstraintLayout passed first to the constructor.
 */
public final class ShapeButtonBinding implements ViewBinding {
    @NonNull
    public final ShapeTextView button;
    @NonNull
    public final ConstraintLayout rootView;

    public ShapeButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView button) {
        this.rootView = rootView;
        this.button = button;
    }

    @NonNull
    @Override
    public View getRoot() {
        return (View)this.rootView;
    }
}
