/*
 * Observer that copies the search placeholder and top URL from each received V3MainConfig into
 * DefaultPreferences under "search_hint" and "hot_search_tags_entry". Subscription, errors and
 * completion are ignored, so a failed load leaves the previously stored values in place.
 */
package app.wallpaper;

import com.jalmelio.mxwallpaper.AppApplication;
import com.jalmelio.mxwallpaper.pojo.V3MainConfig;

import app.prefs.DefaultPreferences;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchHintObserver implements Observer<V3MainConfig> {

    public final AppApplication application;

    public SearchHintObserver(AppApplication application) {
        this.application = application;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(V3MainConfig config) {
        // A null config leaves both preferences unchanged.
        if (config != null) {
            DefaultPreferences.getInstance().setString("search_hint", config.search.placeholder);
            DefaultPreferences.getInstance().setString("hot_search_tags_entry", config.search.topUrl);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
