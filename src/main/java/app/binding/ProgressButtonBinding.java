/*
 * View binding that keeps final references to an icon, a label, a progress bar and a ShapeTextView
 * button under a LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zeus.comm.widgets.ShapeTextView;

public final class ProgressButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ShapeTextView button;

    public ProgressButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
        @NonNull TextView label, @NonNull ProgressBar progressBar, @NonNull ShapeTextView button) {
        // The constructor's rootView argument is stored in the field named root, and that field is
        // what getRoot returns.
        this.root = rootView;
        this.icon = icon;
        this.label = label;
        this.progressBar = progressBar;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
