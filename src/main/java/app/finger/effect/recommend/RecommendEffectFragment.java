/*
 * Effect page for the recommend tab. It appends each loaded batch to the adapter, auto-selects the
 * second item while no effect is selected, and records the URL of the next page.
 */
package app.finger.effect.recommend;

import finger.effect.category.EffectPageFragment;

import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;

import java.util.List;

public class RecommendEffectFragment extends EffectPageFragment {

    @Override
    public String getTab() {
        return "default";
    }

    @Override
    public void addItems(List<EffectPojo> pojos, String nextUrl) {
        // A null batch adds nothing, but the selection check and the URL update below still run.
        if (pojos != null) {
            adapter.items.addAll(pojos);
            adapter.notifyDataSetChanged();
        }
        //尚未选中效果时，自动选中第二项
        //noinspection ConstantConditions
        if (adapter.getItemCount() >= 2 && (isCurrentTab() || getEffectInfo() == null) && viewModel.selectedEffect.getValue() == null)
            dispatchEffectClick(adapter.getItem(1));
        // If the previous URL was the placeholder from getOrgUrl and the new one is page 1 of the
        // recommend list, loadMore is called right away to fetch that page.
        String lastUrl = this.nextUrl;
        this.nextUrl = nextUrl;
        if ("url_recommend_default".equals(lastUrl) && "https://api.example/v4/api.php?do=TouchEffects.Recommend.ShowList&page=1".equals(nextUrl))
            loadMore();
    }

    @Override
    public String getOrgUrl() {
        return "url_recommend_default";
    }
}
