/*
 * Holds the data behind the effect screen across fragment view lifecycles: a category list
 * reloaded on each refresh, the current effect selection, and one paged effect list per tab tag.
 * For a tag, getEffectLiveData must run first; it creates the tag's query LiveData, and each later
 * fetchData(tag, url) pushes a query that switchMap turns into a fresh repository load. The map
 * step merges every result into one growing PagesData, so observers see all pages loaded so far.
 * fetchData for a tag without that setup does nothing.
 */
package app.effect.apply;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import finger.effect.category.PagesData;
import app.finger.effect.data.CategoryRepository;
import app.finger.effect.data.EffectListRepository;
import app.finger.effect.data.EffectRepositoryHolder;
import app.finger.effect.data.LocalEffectLoader;

import net.api.Resource;

import com.jalmelio.mxwallpaper.feature.finger.pojo.CategoryData;
import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.repository.EffectRootData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EffectViewModel extends AndroidViewModel {
    /**
     * Per-tag query input; entries are created only by getEffectLiveData.
     */
    public final HashMap<String, MutableLiveData<QueryInfo>> queryLiveDataMap = new HashMap<>();
    public final MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>();
    public final MutableLiveData<SelectedEffect> selectedEffect = new MutableLiveData<>();
    public final EffectRepositoryHolder repository;
    public final LiveData<Resource<CategoryData>> categoryData;
    // one paged LiveData per tag, reused on later calls
    public HashMap<String, LiveData<PagesData<EffectPojo>>> effectLiveDataMap = new HashMap<>();

    public EffectViewModel(@NonNull Application application) {
        super(application);
        String string = "FingerEffectViewModel constructor=this=" + this;
        repository = new EffectRepositoryHolder(application);
        // Each refresh value builds a new CategoryRepository, and switchMap stops forwarding the
        // previous one's result.
        categoryData = Transformations.switchMap(refreshTrigger, trigger -> {
            EffectRepositoryHolder repository = this.repository;
            return new CategoryRepository(repository, repository.executors).result;
        });

    }

    /**
     * Returns the cached LiveData when present, so several callers share one list and its
     * accumulated pages.
     */
    public LiveData<PagesData<EffectPojo>> getEffectLiveData(String tag) {
        if (effectLiveDataMap.containsKey(tag)) {
            return effectLiveDataMap.get(tag);
        }
        MutableLiveData<QueryInfo> queryLiveData = queryLiveDataMap.get(tag);
        if (queryLiveData == null) {
            queryLiveData = new MutableLiveData<>();
            queryLiveDataMap.put(tag, queryLiveData);
        }
        String queryString = "getEffectLiveData=queryLiveData=tag=" + tag + ",query=" + queryLiveData;
        LiveData<Resource<EffectRootData>> listLiveData = Transformations.switchMap(queryLiveData, queryInfo -> {
            String string = "switchMap=queryInfo=" + queryInfo;
            EffectRepositoryHolder repository = this.repository;
            String queryTag = queryInfo.tag;
            String url = queryInfo.url;
            MutableLiveData result = null;
            // Source choice: tag default with the url_recommend_default marker runs
            // LocalEffectLoader on the worker executor; other default urls and every tag except
            // diy use EffectListRepository; diy gets null, which switchMap treats as no source, so
            // that tag never emits.
            if ("default".equals(queryTag)) {
                if ("url_recommend_default".equals(url)) {
                    // recommended effects bundled with the app
                    LocalEffectLoader loader = new LocalEffectLoader(repository.application);
                    repository.executors.worker.execute(loader);
                    result = loader.liveData;
                } else {
                    result = new EffectListRepository(repository, repository.executors, url).result;
                }
            } else if (!"diy".equals(queryTag)) {
                result = new EffectListRepository(repository, repository.executors, url).result;
            }
            return result;
        });
        LiveData<PagesData<EffectPojo>> dataLiveData;
        {
            dataLiveData = Transformations.map(listLiveData, effectList -> {
                String string = "pagesDataLiveData=input=" + effectList + ",thread=" + Thread.currentThread().getName();
                // Reads back this tag's own output value, so every page is merged into the same
                // PagesData object and emitted again; the map entry is put before this method
                // returns, before any observer can trigger this function.
                PagesData<EffectPojo> pagesData = effectLiveDataMap.get(tag).getValue();
                if (pagesData == null) {
                    pagesData = new PagesData<>();
                }
                // Item count before merging, where new items start: 20 items plus a new page of 20
                // gives newPosition 20.
                pagesData.newPosition = pagesData.items != null ? pagesData.items.size() : 0;
                if (effectList.isSuccess()) {
                    EffectRootData data = effectList.data;
                    if (data != null) {
                        List<EffectPojo> items = data.list;
                        if (items != null && items.size() > 0) {
                            if (pagesData.items == null) {
                                pagesData.items = new ArrayList<>();
                            }
                            // Later pages skip items already present by equals; the first page is
                            // added whole without that check.
                            if (pagesData.items.size() > 0) {
                                for (EffectPojo item : items) {
                                    if (!pagesData.items.contains(item)) {
                                        pagesData.items.add(item);
                                    }
                                }
                            } else {
                                pagesData.items.addAll(items);
                            }
                        }
                        // While page is below pages, a URL for page + 1 is built, so page 2 of 5
                        // requests page 3: the recommend list for tag default, otherwise the
                        // category list keyed by the tag. On the last page nextUrl becomes empty.
                        if (effectList.data.meta.page < effectList.data.meta.pages) {
                            if ("default".equals(tag)) {
                                pagesData.nextUrl = "https://api.example/v4/api.php?do=TouchEffects.Recommend.ShowList&page=" + (effectList.data.meta.page + 1);
                            } else {
                                pagesData.nextUrl = "https://api.example/v4/api.php?do=TouchEffects.Category.ShowList&key=" + tag + "&page=" + (effectList.data.meta.page + 1);
                            }
                        } else {
                            pagesData.nextUrl = "";
                        }
                    }
                }

                // Copied even when the load failed or had no data, so observers see the error
                // while earlier items are kept.
                pagesData.currentStatus = effectList.status;
                pagesData.currentMessage = effectList.message;
                pagesData.currentCode = effectList.code;
                return pagesData;
            });
        }
        effectLiveDataMap.put(tag, dataLiveData);
        return dataLiveData;
    }

    /**
     * Any value set here starts a new category load through the switchMap in the constructor;
     * setValue must run on the main thread.
     */
    public void refresh() {
        refreshTrigger.setValue(true);
    }

    /**
     * Ignored unless getEffectLiveData already created this tag's query LiveData; otherwise the
     * new query starts a load for url.
     */
    public void fetchData(@NonNull String tag, @NonNull String url) {
        QueryInfo query = new QueryInfo(tag, url);
        MutableLiveData<QueryInfo> queryLiveData = queryLiveDataMap.get(tag);
        String s = "fetchData=queryLiveData=tag=" + tag + "=" + queryLiveData;
        if (queryLiveData != null) {
            queryLiveData.setValue(query);
        }
    }

    /**
     * Immutable tag and url pair fed to the per-tag switchMap.
     */
    public class QueryInfo {
        public final String tag;
        public final String url;

        public QueryInfo(String tag, String url) {
            this.tag = tag;
            this.url = url;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Query{");
            sb.append("tag='").append(tag).append('\'');
            sb.append(", url='").append(url).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
