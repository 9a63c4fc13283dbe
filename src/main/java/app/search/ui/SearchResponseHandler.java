package app.search.ui;

import android.util.Log;
import android.view.View;

import com.cmcm.cmgame.bean.SearchBean;
import com.cmcm.cmgame.search.CmSearchActivity;

import app.webview.GameLauncher;
import app.webview.HttpUtil.HttpCallback;

/**
 * Handles callbacks for search responses.
 * Parses JSON response into SearchBean and delegates UI updates to the activity.
 */
public class SearchResponseHandler implements HttpCallback {

    public final CmSearchActivity activity;

    public SearchResponseHandler(CmSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Parsing happens on the calling thread. Only the view changes are posted through the
        // activity's handler, so they run on that handler's thread.
        // An empty or malformed body parses to null, which shows the empty state below.
        SearchBean searchBean = GameLauncher.fromJson(SearchBean.class, result);
        Log.d("CmSearchActivity", "onSuccess: " + result);
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.loadingView.setVisibility(View.GONE);
                // A null bean, a null game list and an empty game list all lead to the empty
                // state.
                if (searchBean == null || searchBean.getGames() == null || searchBean.getGames().isEmpty()) {
                    CmSearchActivity.showEmptyState(activity);
                } else {
                    activity.showResults(searchBean.getGames());
                }
            }
        });
    }


    /**
     * Any failure hides the loading view and shows the same empty state as a response with no
     * games.
     */
    @Override
    public void onError(Throwable error) {
        Log.e("CmSearchActivity", "onFailure: ", error);
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.loadingView.setVisibility(View.GONE);
                CmSearchActivity.showEmptyState(activity);
            }
        });
    }
}
