/*
 * Abstract data-binding base for a search bar, keeping final references to a back image, the
 * RelativeLayout bar, a search text view and an EditText for input; a subclass supplies the views
 * after ViewDataBinding has been given the root and the field count.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;

    @NonNull
    public final RelativeLayout searchBar;

    @NonNull
    public final TextView search;

    @NonNull
    public final EditText searchInput;

    public SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView back, RelativeLayout searchBar, TextView search, EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.searchBar = searchBar;
        this.search = search;
        this.searchInput = searchInput;
    }
}
