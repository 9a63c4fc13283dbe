/*
 * Handles a freshly loaded portrait page: stores its meta on the activity, turns paging on while
 * page is below pages, and shows or hides the page loader to match. It then replaces the adapter's
 * data with the page, dropping any items shown before.
 */
package classify.detail.callbacks;

import android.util.Log;

import com.jalmelio.mxwallpaper.feature.home.activities.PotraitClassifyDetailActivity;
import com.jalmelio.mxwallpaper.feature.home.pojo.PotraitPage;

import classify.detail.adapter.PotraitDetailAdapter;
import io.reactivex.functions.Consumer;

public class ClassifyDetailLoadConsumer implements Consumer<PotraitPage> {
    public final PotraitClassifyDetailActivity activity;

    public ClassifyDetailLoadConsumer(PotraitClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(PotraitPage potraitPage) {
        Log.e("testpotrait","potrait classify detail load=>"+potraitPage);
        activity.meta = potraitPage.meta;
        activity.loadMoreEnabled = activity.meta.page < activity.meta.pages;
        if (activity.pageLoader != null) activity.pageLoader.setHidden(!activity.loadMoreEnabled);

        PotraitDetailAdapter adapter = activity.adapter;
        // Unlike ClassifyDetailAppendConsumer, the page is assigned even when its list is null or
        // empty; the adapter's getItemCount then reads that list.
        adapter.data = potraitPage;
        adapter.notifyDataSetChanged();
    }
}
