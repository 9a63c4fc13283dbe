/*
 * Runs a script in the membership center's WebView and ignores any result. WebView calls belong on
 * its UI thread, so this task is posted to the activity's handler.
 */
package c.g.a.membership;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.cmcm.cmgame.membership.MembershipCenterActivity;

public class JsEvalTask implements Runnable {

  public final String script;
  public final MembershipCenterActivity activity;

  public JsEvalTask(MembershipCenterActivity activity, String script) {
    this.script = script;
    this.activity = activity;
  }

  /**
   * evaluateJavascript exists from API level 19, hence the annotation.
   */
  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  @Override
  public void run() {
    this.activity.webView.evaluateJavascript(this.script, null);
  }
}
