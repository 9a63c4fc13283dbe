/*
 * Abstract data-binding base that holds final references to a RelativeLayout bar and two image
 * views named search and setting, passed in by a subclass after ViewDataBinding receives the root
 * and the field count.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingBarBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout searchBar;

    @NonNull
    public final ImageView search;

    @NonNull
    public final ImageView setting;

    public SettingBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout searchBar, ImageView search, ImageView setting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchBar = searchBar;
        this.search = search;
        this.setting = setting;
    }
}
