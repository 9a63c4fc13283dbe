/*
 * Reacts to each seek bar move by saving the wallpaper path, video flag and progress to
 * ServicePrefs under the 2-suffixed keys, broadcasting the new alpha, and moving the percentage
 * label so its centre follows the thumb. It reads and writes fields of the setbgActivity it holds,
 * and the two tracking callbacks do nothing.
 */
package talnebex;

import android.content.Intent;
import android.widget.SeekBar;

import talnebex.service.ServicePrefs;

import com.jalmelio.mxwallpaper.feature.home.talnebex.setbgActivity;

public class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final setbgActivity activity;

    public AlphaSeekListener(setbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.progress = progress;
        ServicePrefs.getInstance().setString("filepath2", activity.wallpaperName);
        ServicePrefs.getInstance().setVideoFlag(activity.isVideo);
        ServicePrefs.getInstance().editor.putInt("progress2", activity.progress);
        Intent timeIntent = new Intent();
        timeIntent.setAction("com.jalmelio.app.alpha");
        // Receivers of this action get the raw progress as the alpha extra.
        timeIntent.putExtra("alpha", progress);
        activity.sendBroadcast(timeIntent);
        activity.seekText.setText(progress + "%");
        float promptWidth = activity.seekText.getWidth();
        float seekleft = seekBar.getLeft();
        float maxprogress = Math.abs(seekBar.getMax());
        // 15dp converted to pixels
        float padding = (int) (activity.getResources().getDisplayMetrics().density * 15.0F + 0.5F);
        // Thumb offset is the track width minus padding on both sides, scaled by progress over
        // max; e.g. width 600, padding 45 at density 3, max 100 and progress 50 give (600 - 90) /
        // 100 * 50 = 255.
        float thumbPotion = (seekBar.getWidth() - padding * 2) / maxprogress * progress;
        // Subtracting half the label width centres the label over the thumb instead of starting it
        // there.
        float x = seekleft - (promptWidth / 2) + padding + thumbPotion;
        activity.seekText.setX(x);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
