/*
 * Concrete binding for the search bar that finds its four views in an inflated root, stores itself
 * as the root's dataBinding tag and declares no variables or observed fields. mapBindings fills a
 * four-slot array using the id table, and the private constructor casts the slots into the
 * superclass fields in its parameter order. Dirty state is one flag word: invalidateAll sets it
 * and requests a rebind, and executeBindings just clears it, since nothing is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmelio.mxwallpaper.R;

public class SearchBarBindingImpl extends SearchBarBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // enabled flags for some internal behaviors
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 go to back, search and search_input; slot 0 holds the search bar layout,
        // which is why 4 slots are requested.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.search_input, 3);
    }

    public SearchBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RelativeLayout) bindings[0],
            (TextView) bindings[2], (EditText) bindings[3]);

        // init mDirtyFlags
        mDirtyFlags = -1L;

        // Clears the tag on the bar view once mapping has placed it in slot 0; the tag set on the
        // root below is separate.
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
        // Reports every variable id as accepted, though no value is kept.
        boolean variableSet = true;
        return variableSet;
    }

}
