/*
 * Receives the widget loader's list, appends it to LocalFragment's adapter and refreshes it. When
 * the list is empty, it sets reloadPending and shows the empty-widget text.
 */
package app.local;

import android.view.View;

import app.local.ui.LocalAdapter;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.local.pojo.LocalBean;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public class WidgetListConsumer implements Consumer {
    public final LocalFragment fragment;

    public WidgetListConsumer(LocalFragment localFragment) {
        this.fragment = localFragment;
    }

    @Override
    public void accept(Object obj) {
        ArrayList<LocalBean> localBeanList = (ArrayList)obj;
        LocalAdapter adapter = fragment.adapter;
        // This appends and does not replace, so existing adapter items remain.
        adapter.items.addAll(localBeanList);
        fragment.adapter.notifyDataSetChanged();
        if (localBeanList == null || localBeanList.size() == 0) {
            fragment.reloadPending = true;
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.emptyView.setText(R.string.local_widget_empty);
        }
    }
}
