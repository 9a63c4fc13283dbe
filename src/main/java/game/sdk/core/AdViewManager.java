/*
 * Keeps one shared pair of exit-screen ad holders: a template ad and a native feed ad.
 * releaseAdViews tears both down. For each holder it hides the inflated ad view and its host,
 * detaches the view, empties its container and drops the holder's view references. The holders' ad
 * queues and SDK loaders are left in place.
 */
package game.sdk.core;

import android.view.View;


public class AdViewManager {

	/**
	 * volatile lets the double-checked lock in getInstance work: a thread that reads a non-null
	 * value also sees a fully constructed object.
	 */
	public static volatile AdViewManager  instance;
    public FeedAdView feedAdView;
    public ExpressAdView expressAdView;
	
	public  static AdViewManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check, under the lock,
        // stops two threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (AdViewManager.class) {
                if (instance == null) {
                    instance = new AdViewManager();
                }
            }
        }
        return instance;
    }

	public void releaseAdViews() {
        if (this.expressAdView != null) {
            View adView = this.expressAdView.adView;
            // Teardown runs only for a holder that has inflated a view. A holder that never showed
            // an ad is skipped, and a second call does nothing because adView is already null.
            if (adView != null) {
                adView.setVisibility(View.GONE);
                this.expressAdView.parentView.setVisibility(View.GONE);
                this.expressAdView.parentView.removeView(this.expressAdView.adView);
                expressAdView.adContainer.removeAllViews();
                expressAdView.adContainer = null;
                expressAdView.parentView = null;
                expressAdView.adView = null;
            }
        }
        if (this.feedAdView!= null) {
	        View adView = feedAdView.adView;
            if (adView != null) {
                adView.setVisibility(View.GONE);
	            feedAdView.parentView.setVisibility(View.GONE);
	            feedAdView.parentView.removeView(feedAdView.adView);
	            feedAdView.adContainer.removeAllViews();
	            // The feed holder's child widgets are cleared as well, so the next display
	            // inflates and looks them up again.
	            feedAdView.contentLayout = null;
	            feedAdView.adContainer = null;
                feedAdView.adImage = null;
                feedAdView.adLogo = null;
                feedAdView.adTitle = null;
                feedAdView.adDesc = null;
	            feedAdView.parentView = null;
	            feedAdView.adView = null;
            }
        }
    }
}
