/*
 * Receives a Tags result and, when it contains hot tags, copies them into the HotTagsView adapter
 * and redraws the list.
 */
package app.search.ui2;

import com.jalmelio.mxwallpaper.feature.search.HotTagsView;
import com.jalmelio.mxwallpaper.feature.search.pojo.HotTag;
import com.jalmelio.mxwallpaper.feature.search.pojo.Tags;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class HotTagsUpdater implements Consumer {
    public final HotTagsView hotTagsView;

    public HotTagsUpdater(HotTagsView hotTagsView) {
        this.hotTagsView = hotTagsView;
    }

    @Override
    public void accept(Object obj) {
        Tags tags = (Tags) obj;
        // A null result, a null hot list or an empty hot list leaves the tags already shown
        // untouched.
        if (null != tags && null != tags.hot && tags.hot.size() != 0) {
            ArrayList<HotTag> hot = tags.hot;
            // Replace the adapter's tags with the new hot list
            hotTagsView.adapter.tags.clear();
            hotTagsView.adapter.tags.addAll(hot);
            hotTagsView.adapter.notifyDataSetChanged();
        }
    }
}
