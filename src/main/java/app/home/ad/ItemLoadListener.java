/*
 * Receives the result of a request started by HomeAdLoader.loadAds and turns it into the owner's
 * state. Either callback first sets owner.idle back to true so the owner may request again. A
 * non-empty result clears failCount, and the owner's type then picks how the ads are stored. Six
 * types wrap each ad in a page item and append it, and three types replace an ad list outright;
 * each stored result then triggers onDataChanged. An empty result or an error only adds to
 * failCount.
 */
package app.home.ad;

import com.jalmelio.mxwallpaper.feature.home.pojo.ClassifyDetail;
import com.jalmelio.mxwallpaper.feature.home.pojo.GroupHot;
import com.jalmelio.mxwallpaper.feature.home.pojo.ItemCover;
import com.jalmelio.mxwallpaper.feature.home.pojo.ItemSrc;
import com.jalmelio.mxwallpaper.feature.home.pojo.TopList;
import com.jalmelio.mxwallpaper.feature.home.pojo.TopicDetail;
import com.jalmelio.mxwallpaper.feature.search.pojo.SearchResult;
import com.jalmelio.orex.open.AbstractGoldListenerlv2;
import com.jalmelio.orex.open.GoldNativelv2;
import com.jalmelio.orex.open.XError;

import java.util.List;

public class ItemLoadListener extends AbstractGoldListenerlv2 {
    public final HomeAdLoader owner;
    public final String slot;

    public ItemLoadListener(HomeAdLoader owner, String slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public void goldLoaded(List<GoldNativelv2> ads) {
        // Reset before anything else, so a later loadAds call is not blocked whatever the outcome.
        owner.idle = true;
        // A null or empty list counts as a failure like loadFail, but no failure callback is fired
        // for it.
        if (ads != null && ads.size() > 0) {
            owner.failCount = 0;
            // A type with no case here, such as TYPE_PREVIEW, stores nothing and sends no notice,
            // even though failCount was already cleared.
            switch (owner.type){
                case HomeAdLoader.TYPE_CLASSIFY_DETAIL: {
                    for (int i = 0; i < ads.size(); i++) {
                        ClassifyDetail.ClassifyDetailItem item = new ClassifyDetail.ClassifyDetailItem();
                        item.ad = ads.get(i);
                        // The main cover value doubles as the item id, so two ads with the same
                        // main cover get the same id.
                        item.id = item.ad.getMainCover();
                        item.title = item.ad.getTitle();
                        // Cover and src are both built from the main cover, so the wrapped item
                        // uses one image for both.
                        item.cover = new ItemCover(item.ad.getMainCover());
                        item.src = new ItemSrc(item.ad.getMainCover());
                        owner.classifyItems.add(item);
                    }
                    if(owner.listener!=null){
                        // Called once per batch, after every ad in it has been appended, not once
                        // per ad.
                        owner.listener.onDataChanged();
                    }
                    break;
                }
                case HomeAdLoader.TYPE_TOP: {
                    for (int i = 0; i < ads.size(); i++) {
                        TopList.Item item = new TopList.Item();
                        item.ad = ads.get(i);
                        item.id = item.ad.getMainCover();
                        item.title = item.ad.getTitle();
                        item.cover = new ItemCover(item.ad.getMainCover());
                        item.src = new ItemSrc(item.ad.getMainCover());
                        owner.topItems.add(item);
                    }
                    if(owner.listener!=null){
                        owner.listener.onDataChanged();
                    }
                    break;
                }
                case HomeAdLoader.TYPE_TOPIC_DETAIL: {
                    for (int i = 0; i < ads.size(); i++) {
                        TopicDetail.TopicDetailItem item = new TopicDetail.TopicDetailItem();
                        item.ad = ads.get(i);
                        item.id = item.ad.getMainCover();
                        item.title = item.ad.getTitle();
                        item.cover = new ItemCover(item.ad.getMainCover());
                        item.src = new ItemSrc(item.ad.getMainCover());
                        owner.topicItems.add(item);
                    }
                    if(owner.listener!=null){
                        owner.listener.onDataChanged();
                    }
                    break;
                }
                case HomeAdLoader.TYPE_SEARCH: {
                    for (int i = 0; i < ads.size(); i++) {
                        SearchResult.SearchResultItem item = new SearchResult.SearchResultItem();
                        item.ad = ads.get(i);
                        item.id = item.ad.getMainCover();
                        item.title = item.ad.getTitle();
                        item.cover = new ItemCover(item.ad.getMainCover());
                        item.src = new ItemSrc(item.ad.getMainCover());
                        owner.searchItems.add(item);
                    }
                    if(owner.listener!=null){
                        owner.listener.onDataChanged();
                    }
                    break;
                }
                case HomeAdLoader.TYPE_TOPIC: {
                    for (int i = 0; i < ads.size(); i++) {
                        GroupHot.HotItem item = new GroupHot.HotItem();
                        item.ad = ads.get(i);
                        item.id = item.ad.getMainCover();
                        item.title = item.ad.getTitle();
                        item.cover = new ItemCover(item.ad.getMainCover());
                        item.src = new ItemSrc(item.ad.getMainCover());
                        owner.hotItems.add(item);
                    }
                    if(owner.listener!=null){
                        owner.listener.onDataChanged();
                    }
                    break;
                }
                case HomeAdLoader.TYPE_LARGE_TOPIC: {
                    for (int i = 0; i < ads.size(); i++) {
                        GroupHot.GroupHotItem item = new GroupHot.GroupHotItem();
                        item.ad = ads.get(i);
                        item.id = item.ad.getMainCover();
                        item.title = item.ad.getTitle();
                        // Large-topic items also carry the ad's description but get no src, unlike
                        // the other wrapped types.
                        item.desc = item.ad.getDesc();
                        item.cover = new ItemCover(item.ad.getMainCover());
                        owner.groupHotItems.add(item);
                    }
                    if(owner.listener!=null){
                        owner.listener.onDataChanged();
                    }
                    break;
                }
                // This case and the two after it keep the raw ad list, replacing whatever the
                // previous load stored rather than appending to it.
                case HomeAdLoader.TYPE_FINISH:
                    owner.finishAds = ads;
                    if(owner.listener!=null){
                        owner.listener.onDataChanged();
                    }
                    break;
                case HomeAdLoader.TYPE_ICON_REFRESH:
                    owner.iconAds = ads;
                    if(owner.listener!=null){
                        owner.listener.onDataChanged();
                    }
                    break;
                case HomeAdLoader.TYPE_BIG_REFRESH:
                    owner.bigAds = ads;
                    if(owner.listener!=null){
                        owner.listener.onDataChanged();
                    }
                    break;
            }
        } else {
            owner.failCount++;
        }
    }

    @Override
    public void onAdExposed(GoldNativelv2 ad) {

    }

    @Override
    public void onAdClicked(GoldNativelv2 ad) {

    }

    @Override
    public void loadFail(XError error) {
        // Frees the owner and counts the error, so three errors in a row with no success between
        // them stop loadAds from sending requests.
        owner.idle = true;
        owner.failCount++;
        error.getErrorMessage();
        //Icon/大图广告加载失败时通知
        if(owner.type.equals(HomeAdLoader.TYPE_ICON_REFRESH)
        || owner.type.equals(HomeAdLoader.TYPE_BIG_REFRESH)){
            // Only icon and big-image loaders hear of a failure; for them the listener must be a
            // FailCallback, since it is cast without a type check.
            if(owner.listener!=null){
                ((HomeAdLoader.FailCallback)owner.listener).onLoadFailed();
            }
        }
    }
}
