/*
 * Handles a loaded portrait page for PotraitClassifyDetailActivity by updating the activity's
 * paging meta and showing or hiding the page loader. It then either stores the page in the
 * activity's adapter or appends its items to the list already there. Pages with a null or empty
 * list still update meta and the loader but leave the adapter untouched.
 */
package classify.detail.callbacks;

import android.util.Log;

import com.jalmelio.mxwallpaper.feature.home.activities.PotraitClassifyDetailActivity;
import com.jalmelio.mxwallpaper.feature.home.pojo.PotraitPage;

import java.util.ArrayList;

import classify.detail.adapter.PotraitDetailAdapter;
import io.reactivex.functions.Consumer;

public class ClassifyDetailAppendConsumer implements Consumer<PotraitPage> {
    public final PotraitClassifyDetailActivity activity;

    public ClassifyDetailAppendConsumer(PotraitClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(PotraitPage potraitPage) {
        Log.e("testpotrait", "potrait classify detail load=>" + potraitPage);
        activity.meta = potraitPage.meta;
        // More pages can be loaded while the current page number is below the page count; for
        // example page 3 of 3 turns loading off.
        activity.loadMoreEnabled = activity.meta.page < activity.meta.pages;
        if (activity.pageLoader != null) activity.pageLoader.setHidden(!activity.loadMoreEnabled);

        PotraitDetailAdapter adapter = activity.adapter;
        ArrayList<PotraitPage.Item> list = potraitPage.list;
        if (list != null && list.size() != 0) {
            // The first page is taken as the adapter's data object; later pages add their items to
            // that same list and replace its meta.
            if (adapter.data == null) {
                adapter.data = potraitPage;
                adapter.notifyDataSetChanged();
            } else {
                // append the new page to the already shown one
                adapter.data.meta = potraitPage.meta;
                adapter.data.list.addAll(potraitPage.list);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
