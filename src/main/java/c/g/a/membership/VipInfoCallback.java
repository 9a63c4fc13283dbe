/*
 * Reacts to fetched VIP info inside the membership center. It tells the page to refresh through a
 * JavaScript call on the UI handler and remembers that call in lastJavascript. An active VIP is
 * reported to AppContext. When the user is VIP or holds a tool benefit, sourceType 7 or 8 decides
 * which activities are closed and which local broadcast is sent.
 */
package c.g.a.membership;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.interaction.AdActivityCloser;
import app.webview.AppContext;

import com.cmcm.cmgame.membership.MembershipCenterActivity;

public class VipInfoCallback extends DefaultMembershipCallback {

  public final MembershipCenterActivity activity;

  public VipInfoCallback(MembershipCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onVipInfoReceived(boolean isVip, boolean isFirst, int level, long closingTime) {
    Log.d("MemberCenter", "refreshUserVipInfo success");
    // The same script string is stored in lastJavascript just below.
    this.activity.handler.post(new JsEvalTask(this.activity, "javascript:notifyUserVipInfoUpdated()"));
    this.activity.lastJavascript = "javascript:notifyUserVipInfoUpdated()";

    if (isVip) {
      AppContext.onVipActivated();
    }
    // hasToolBenefit reads the cache that fetchMemberInfo filled just before calling this
    // callback.
    if (isVip || MemberInfoManager.hasToolBenefit()) {
      int sourceType = this.activity.sourceType;
      if (sourceType == 7) {
        // Type 7 closes every activity in AD_ACTIVITIES and sends the broadcast with
        // ext_give_reward set to true.
        AdActivityCloser.finishActivities(AppContext.getApplication(), AdActivityCloser.AD_ACTIVITIES);

        Intent intent = new Intent("action_remove_ad_success");
        intent.putExtra("ext_give_reward", true);
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
      } else if (sourceType == 8) {
        // Type 8 closes one listed activity class and sends the same action without the extra; any
        // other type does nothing.
        AdActivityCloser.finishActivities(AppContext.getApplication(),
                new String[]{"com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity"});
        LocalBroadcastManager.getInstance(this.activity)
                .sendBroadcast(new Intent("action_remove_ad_success"));
      }
    }
  }
}
