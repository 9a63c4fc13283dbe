/*
 * Concrete binding that finds its three views in an inflated root, registers itself as the root's
 * dataBinding tag and declares no variables or observed fields. The static id table tells
 * mapBindings which array slot each found view goes into, and the private constructor casts those
 * slots into the superclass fields. invalidateAll marks the binding dirty and asks for a rebind,
 * and executeBindings only clears the flag, so hasPendingBindings stays true from construction
 * until the first rebind runs.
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

import com.umeng.umcrash.R;

public class ImageTitleBindingImpl extends ImageTitleBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // enabled flags for some internal behaviors
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array returned by mapBindings; slot 0 holds the container, so 3
        // slots are requested.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(androidx.loader.R.id.title, 2);
    }

    public ImageTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ImageTitleBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The slots are passed as image 1, container 0, title 2 to match the superclass parameter
        // order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RelativeLayout) bindings[0],
            (TextView) bindings[2]);

        // init mDirtyFlags
        mDirtyFlags = -1L;

        this.container.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the -1 set above with 1 and schedules the rebind that clears it.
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
