/*
 * Opens the system usage-access settings screen on click.
 */
package app.preview;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.jalmelio.mxwallpaper.feature.preview.PreviewActivity;

public class UsageAccessClickListener implements View.OnClickListener {
  public final PreviewActivity activity;

  public UsageAccessClickListener(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    try {
      // The screen is started from the application context, which is not an activity, so
      // FLAG_ACTIVITY_NEW_TASK is needed.
      Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.getApplicationContext().startActivity(intent);
    } catch (Exception e) {
      // If the start fails for any reason, the stack trace is printed and a short toast tells the
      // user the screen could not be opened.
      e.printStackTrace();
      Toast.makeText(activity, "打开失败", Toast.LENGTH_SHORT).show();
    }
  }
}
