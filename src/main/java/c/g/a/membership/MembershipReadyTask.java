/*
 * Fallback check posted 500 ms after the membership page finishes loading. If the WebView is still
 * not visible, it shows the header and error panel, hides the loading view and wires the retry
 * button to reload.
 */
package c.g.a.membership;

import android.view.View;

import com.cmcm.cmgame.membership.MembershipCenterActivity;

public class MembershipReadyTask implements Runnable {

  public final MembershipWebViewClient client;

  public MembershipReadyTask(MembershipWebViewClient client) {
    this.client = client;
  }

  @Override
  public void run() {
    MembershipCenterActivity activity = this.client.centerActivity;
    if (activity.webView.getVisibility() != View.VISIBLE) {
      activity.headerView.setVisibility(View.VISIBLE);
      activity.loadingView.setVisibility(View.GONE);
      activity.errorView.setVisibility(View.VISIBLE);
      activity.retryButton.setOnClickListener(new ReloadClickListener(activity));
    }
  }
}
