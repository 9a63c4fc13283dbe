/*
 * Builds the ad layout binding in two steps. The public constructor has
 * ViewDataBinding.mapBindings collect the view tree into an eight-slot array keyed through
 * viewIds. The private one casts each slot into a base class field and requests a first rebind.
 * With no variables or observed fields, a rebind only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmelio.mxwallpaper.R;

public class AdViewBinding extends AdViewBase {
    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Read and written only under this instance's lock. It is -1 until the constructor calls
     * invalidateAll, 1 after invalidateAll, and 0 after executeBindings.
     */
    public long dirtyFlags = -1L;

    public AdViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has slots 0 to 7: viewIds fills 1 to 7, and slot 0 is the one later cast to
        // the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private AdViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout)bindings[7], (ImageView)bindings[3], (ImageView)bindings[1], (RelativeLayout)bindings[0], (RelativeLayout)bindings[5], (TextView)bindings[6], (TextView)bindings[2], (ImageView)bindings[4]);
        this.rootLayout.setTag((Object)null);
        // Storing this binding as a tag on the root lets it be looked up again from the view.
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
        // Local field count is 0, so no field is observed and this reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        viewIds.put(R.id.background, 1);
        viewIds.put(R.id.local_tag, 2);
        viewIds.put(R.id.back, 3);
        viewIds.put(R.id.share_img, 4);
        viewIds.put(R.id.download, 5);
        viewIds.put(R.id.download_btn, 6);
        viewIds.put(R.id.ad_container, 7);
    }
}
