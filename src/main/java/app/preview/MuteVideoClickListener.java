/*
 * Handles the mute choice in the preview activity's video dialog. It reports an analytics event
 * with Channel, Voice=no and an optional FirstTag, then applies the activity's wallpaper file as a
 * live wallpaper with the flag true. Last, it logs the video_mute event and dismisses the dialog.
 */
package app.preview;

import android.text.TextUtils;
import android.view.View;

import app.wallpaper.util.WallpaperUtils2;

import com.jalmelio.mxwallpaper.feature.preview.PreviewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MuteVideoClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public MuteVideoClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Channel", activity.channel);
        params.put("Voice", "no");
        // FirstTag goes into the event only when it is non-empty.
        if (!TextUtils.isEmpty(activity.firstTag)) {
            params.put("FirstTag", activity.firstTag);
        }
        WallpaperUtils2.reportAgentEvent(activity, "Wallpaper_Paper_Video_Apply_ZXM", params);
        // The true argument is where this call differs from the matching call in
        // UnmuteVideoClickListener, which passes false.
        WallpaperUtils2.applyLiveWallpaperSafely(activity, 1024, true, activity.getWallpaperFile().getAbsolutePath());
        MobclickAgent.onEvent(activity, "video_mute");
        activity.videoDialog.dismiss();
    }
}
