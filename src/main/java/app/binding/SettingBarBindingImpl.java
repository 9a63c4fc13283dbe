/*
 * Concrete binding for the setting bar that finds its views in an inflated root, tags the root
 * with itself and declares no variables or observed fields. The id table decides which slot of the
 * mapBindings array each view lands in, and the private constructor reorders those slots to fit
 * the superclass parameters. Its dirty flag is set by invalidateAll and cleared by
 * executeBindings, which binds nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmelio.mxwallpaper.R;

public class SettingBarBindingImpl extends SettingBarBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // enabled flags for some internal behaviors
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // setting takes slot 1 and search slot 2, so the constructor passes bindings[2] as search
        // and bindings[1] as setting; slot 0 is the bar layout.
        sViewsWithIds.put(R.id.setting, 1);
        sViewsWithIds.put(R.id.search, 2);
    }

    public SettingBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SettingBarBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[2],
            (ImageView) bindings[1]);

        // init mDirtyFlags
        mDirtyFlags = -1L;

        this.searchBar.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            // True from construction until the rebind requested in the constructor has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
