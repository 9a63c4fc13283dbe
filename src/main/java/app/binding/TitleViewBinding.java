/*
 * Binds a three-view title layout: mapBindings fills a three-slot array through viewIds. The
 * private constructor casts the slots into the base fields, tags the root with this binding and
 * marks it dirty. With no variables or observed fields, executeBindings only clears the flag.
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

public class TitleViewBinding extends TitleViewBase {
    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1. invalidateAll sets it to 1, so hasPendingBindings returns true until executeBindings sets
     * it to 0.
     */
    public long dirtyFlags = -1L;

    public TitleViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 2: R.id.back goes to 1, the title id to 2, and slot 0 becomes the root
        // layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private TitleViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[1], (RelativeLayout)bindings[0], (TextView)bindings[2]);
        this.rootLayout.setTag((Object)null);
        // The tag lets this binding be found again from its root view.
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
        // Local field count is 0, so there is no observed field, and this returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        viewIds.put(R.id.back, 1);
        // The title id comes from androidx.loader's R class, not the app's.
        viewIds.put(androidx.loader.R.id.title, 2);
    }
}
