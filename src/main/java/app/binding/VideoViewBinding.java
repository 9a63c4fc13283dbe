/*
 * Binds the video layout: mapBindings collects nine views through viewIds. The private constructor
 * casts each slot into the base fields, tags the root with this binding and requests a rebind. The
 * layout has no variables, so executeBindings just clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmelio.mxwallpaper.R;

public class VideoViewBinding extends VideoViewBase {
    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1. The constructor's invalidateAll sets it to 1, and executeBindings sets it to 0, after
     * which hasPendingBindings returns false.
     */
    public long dirtyFlags = -1L;

    public VideoViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8; viewIds covers 1 to 8. For example, R.id.iv_silence maps to 8, which
        // becomes the silence image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private VideoViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 2 is cast to SurfaceView and slots 0 and 6 to FrameLayout, so the layout's views
        // must have these types or the cast throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView)bindings[3], (ImageView)bindings[1], (FrameLayout)bindings[0], (FrameLayout)bindings[6], (TextView)bindings[7], (ImageView)bindings[8], (ImageView)bindings[4], (TextView)bindings[5], (SurfaceView)bindings[2]);
        this.rootLayout.setTag((Object)null);
        // Registering this binding as the root's tag lets it be retrieved from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the local field count is 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    static {
        viewIds.put(R.id.background, 1);
        viewIds.put(R.id.video_view, 2);
        viewIds.put(R.id.back, 3);
        viewIds.put(R.id.share_img, 4);
        viewIds.put(androidx.loader.R.id.title, 5);
        viewIds.put(R.id.download, 6);
        viewIds.put(R.id.download_title, 7);
        viewIds.put(R.id.iv_silence, 8);
    }
}
