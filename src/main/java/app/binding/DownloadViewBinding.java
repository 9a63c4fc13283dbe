/*
 * Binds the download layout: mapBindings gathers seven views into an array using viewIds. The
 * private constructor casts them into the base fields, tags the root with this binding and calls
 * invalidateAll. Since the layout declares no variables, each rebind just resets dirtyFlags to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmelio.mxwallpaper.R;

public class DownloadViewBinding extends DownloadViewBase {
    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1. The constructor's invalidateAll sets it to 1, and executeBindings resets it to 0, after
     * which hasPendingBindings returns false.
     */
    public long dirtyFlags = -1L;

    public DownloadViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6; viewIds supplies 1 to 6, so R.id.download_btn lands in slot 6 and
        // is cast to the download TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private DownloadViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[3], (ImageView)bindings[1], (RelativeLayout)bindings[0], (RelativeLayout)bindings[5], (TextView)bindings[6], (TextView)bindings[2], (ImageView)bindings[4]);
        // Slot 0 has no viewIds entry; it is cast to the root layout, and that view's tag is then
        // cleared.
        this.rootLayout.setTag((Object)null);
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
        // Nothing is observed, so this reports that no rebind is needed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and ignored; true reports it as handled.
        return true;
    }

    static {
        viewIds.put(R.id.background, 1);
        viewIds.put(R.id.local_tag, 2);
        viewIds.put(R.id.back, 3);
        viewIds.put(R.id.share_img, 4);
        viewIds.put(R.id.download, 5);
        viewIds.put(R.id.download_btn, 6);
    }
}
