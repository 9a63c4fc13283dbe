/*
 * Switches the membership center to its content state: the WebView and header become visible, and
 * the loading and error views are hidden. The visible WebView is what MembershipReadyTask checks.
 */
package c.g.a.membership;

import android.view.View;

import com.cmcm.cmgame.membership.MembershipCenterActivity;

/**
 * 展示内容
 *
 */
public class ShowContentTask implements Runnable {

  public final MembershipCenterActivity activity;

  public ShowContentTask(MembershipCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.webView.setVisibility(View.VISIBLE);
    activity.headerView.setVisibility(View.VISIBLE);
    activity.loadingView.setVisibility(View.GONE);
    activity.errorView.setVisibility(View.GONE);
  }
}
