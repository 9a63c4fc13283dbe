/*
 * Shows a short toast for a string resource id on the client's activity. Because it runs later
 * from a posted handler, it first skips the toast when that activity is null, destroyed or
 * finishing.
 */
package c.g.a.membership;

import android.widget.Toast;

public class ToastTask implements Runnable {
  /**
   * String resource id passed to Toast.makeText.
   */
  public final int s;
  public final PayUrlWebViewClient client;

  public ToastTask(PayUrlWebViewClient client, int cmgame_sdk_membership_failed_no_wx_install) {
    this.s = cmgame_sdk_membership_failed_no_wx_install;
    this.client = client;
  }

  @Override
  public void run() {
    if (client.activity == null || client.activity.isDestroyed() || client.activity.isFinishing()) {
      return;
    }

    Toast.makeText(client.activity,s,Toast.LENGTH_SHORT).show();
  }
}
