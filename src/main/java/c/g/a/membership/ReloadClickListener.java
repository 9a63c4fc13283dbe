/*
 * Retry handler for the membership error panel: it reloads the WebView and switches the activity
 * back to its loading view.
 */
package c.g.a.membership;

import android.view.View;

import com.cmcm.cmgame.membership.MembershipCenterActivity;

public class ReloadClickListener implements View.OnClickListener {

  public final MembershipCenterActivity activity;

  public ReloadClickListener(MembershipCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.webView.reload();
    this.activity.showLoading();
  }
}
