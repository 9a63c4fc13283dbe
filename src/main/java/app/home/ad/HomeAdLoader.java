/*
 * Fetches native ads for one slot and keeps them in the list that matches its type string, telling
 * a LoadCallback when new data arrives. Each constructor starts a request at once, but only when
 * PermissionLayout reports consent. While a request is pending, idle is false, which blocks a
 * second one. After three failures in a row, failCount blocks any further requests. Results go to
 * an ItemLoadListener, or to a PreviewLoadListener when an amount is given; that listener fills
 * the fields below and sets idle back to true.
 */
package app.home.ad;

import android.content.Context;

import com.jalmelio.mxwallpaper.feature.PermissionLayout;
import com.jalmelio.mxwallpaper.feature.home.pojo.ClassifyDetail;
import com.jalmelio.mxwallpaper.feature.home.pojo.GroupHot;
import com.jalmelio.mxwallpaper.feature.home.pojo.TopList;
import com.jalmelio.mxwallpaper.feature.home.pojo.TopicDetail;
import com.jalmelio.mxwallpaper.feature.search.pojo.SearchResult;
import com.jalmelio.orex.open.GoldFactory;
import com.jalmelio.orex.open.GoldNativelv2;

import java.util.ArrayList;
import java.util.List;

public class HomeAdLoader {

    /**
     * 分类详情广告
     */
    public static final String TYPE_CLASSIFY_DETAIL = "CLASSIFY_DETAIL";
    /**
     * 排行榜广告
     */
    public static final String TYPE_TOP = "TOP";
    /**
     * 专题详情
     */
    public static final String TYPE_TOPIC_DETAIL = "TOPIC_DETAIL";
    /**
     * 搜索结果
     */
    public static final String TYPE_SEARCH = "SEARCH";
    /**
     * 专题广告
     */
    public static final String TYPE_TOPIC = "TOPIC";
    /**
     * 大专题广告
     */
    public static final String TYPE_LARGE_TOPIC = "LARGE_TOPIC";
    /**
     * 完成页广告
     */
    public static final String TYPE_FINISH = "FINISH";
    /**
     * Icon广告
     */
    public static final String TYPE_ICON_REFRESH = "H_RE_ICON";
    /**
     * 大图广告
     */
    public static final String TYPE_BIG_REFRESH = "H_RE_BIG";
    /**
     * 预览广告
     */
    public static final String TYPE_PREVIEW = "H_PREVIEW";



    /**
     * Created on the first allowed load and reused by later calls to loadAds.
     */
    public GoldFactory factory;
    public String adSlot;
    /**
     * Chooses which field a listener fills; a value that no listener case names leaves every field
     * untouched.
     */
    public String type = "";
    public boolean idle = true;
    /**
     * Raised by the listeners on an error or an empty result and reset to 0 by any non-empty one;
     * requests go out only while it is at most 2, so after failures 1, 2 and 3 it reads 3 and
     * loading stops.
     */
    public int failCount = 0;
    public Context context;
    public LoadCallback listener;

    /**
     * Wrapped ads are appended to these lists on each success, so they grow across loads instead
     * of being replaced.
     */
    public List<ClassifyDetail.ClassifyDetailItem> classifyItems = new ArrayList<>();
    public List<TopList.Item> topItems = new ArrayList<>();
    public List<TopicDetail.TopicDetailItem> topicItems = new ArrayList<>();
    public List<SearchResult.SearchResultItem> searchItems = new ArrayList<>();
    public List<GroupHot.HotItem> hotItems = new ArrayList<>();
    public List<GroupHot.GroupHotItem> groupHotItems = new ArrayList<>();
    public List<GoldNativelv2> finishAds = new ArrayList<>();



    /**
     * Replaced whole by a successful load and null until the first one, unlike the lists
     * initialised above.
     */
    public List<GoldNativelv2> iconAds;
    public List<GoldNativelv2> bigAds;

    //预览
    public List<GoldNativelv2> previewAds = new ArrayList<>();

    public HomeAdLoader(Context mContext, String adSlot, String type, LoadCallback listener) {
        this.context = mContext;
        this.adSlot = adSlot;
        this.type = type;
        this.listener = listener;
        loadAds(context, adSlot);
    }

    /**
     * Preview variant: asks for amount ads in one request and routes them through
     * PreviewLoadListener, which fills only previewAds.
     */
    public HomeAdLoader(Context mContext, String adSlot, String type, int amount, LoadCallback listener) {
        this.context = mContext;
        this.adSlot = adSlot;
        this.type = type;
        this.listener = listener;

        if (PermissionLayout.isPermissionConfirmed(context)) {
            if (this.idle
                    && this.failCount <= 2) {
                this.idle = false;
                if(this.factory == null){
                    this.factory = new GoldFactory(context);
                }
                factory.load(adSlot, amount, new PreviewLoadListener(this));
            }
        }
    }

    /**
     * Can be called again after construction to retry. Permission is checked against the context
     * field, while mContext only builds the factory when none exists yet.
     */
    public final void loadAds(Context mContext, String adSlot) {
        if (PermissionLayout.isPermissionConfirmed(context)) {
            if (this.idle
                    && this.failCount <= 2) {
                this.idle = false;
                if(this.factory == null){
                    this.factory = new GoldFactory(mContext);
                }
                factory.load(adSlot, new ItemLoadListener(this,adSlot));
            }
        }
    }

    public interface LoadCallback {
        void onDataChanged();
    }

    /**
     * Needed when type is an icon or big-image refresh, because ItemLoadListener casts the
     * listener to this type when those two fail.
     */
    public interface FailCallback extends LoadCallback{
        void onLoadFailed();
    }
}
