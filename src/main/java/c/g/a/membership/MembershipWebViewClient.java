/*
 * Pay-URL-aware client for the membership center. Once a page finishes, it schedules
 * MembershipReadyTask on the activity's handler 500 ms later, which switches to the error panel if
 * the content never appeared.
 */
package c.g.a.membership;

import android.app.Activity;
import android.webkit.WebView;

import com.cmcm.cmgame.membership.MembershipCenterActivity;

public class MembershipWebViewClient extends PayUrlWebViewClient {

  public final MembershipCenterActivity centerActivity;

  public MembershipWebViewClient(MembershipCenterActivity activity, Activity hostActivity) {
    super(hostActivity);
    this.centerActivity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    this.centerActivity.handler.postDelayed(new MembershipReadyTask(this), 500);
  }
}
