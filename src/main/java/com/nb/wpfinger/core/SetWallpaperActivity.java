/*
 * Applies a chosen wallpaper and effect, starting from the three extras createIntent puts in. When
 * MagicWallpaperService is not running, it saves the paths as preview paths, opens the system
 * live-wallpaper chooser with request code 284, and waits for either the engine's
 * "wp_action_service_launch" broadcast or the chooser's result; launchDone lets the first of the
 * two decide. Success runs ApplyEffectTask, refusal finishes with result 0. When the service is
 * already running, ApplyEffectTask runs at once from onCreate.
 */
package com.nb.wpfinger.core;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util.IndicatorUtils;
import app.wallpaper2.ApplyEffectTask;
import app.wallpaper2.WallpaperLayouts;
import app.widget.intent.StringUtil;

public class SetWallpaperActivity extends AppCompatActivity {

    public static Intent createIntent(Context context, String wallpaperPath, String wallpaperId, String effectDirPath) {
        Intent intent = new Intent(context, SetWallpaperActivity.class);
        intent.putExtra("wallpaperPath", wallpaperPath);
        intent.putExtra("wallpaperId", wallpaperId);
        intent.putExtra("effectDirPath", effectDirPath);
        return intent;
    }
    public BroadcastReceiver launchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Once onActivityResult or an earlier broadcast has decided, later launch broadcasts
            // are ignored.
            if (SetWallpaperActivity.this.launchDone) {
                return;
            }

            if ("wp_action_service_launch".equals(intent.getAction())) {
                SetWallpaperActivity.this.launchDone = true;
                applyWallpaper(true);
            }

        }
    };

    @Override
    public void finish() {
        super.finish();
        // Runs on every exit path, so the preview paths saved in onCreate are cleared whether the
        // wallpaper was applied or refused.
        StringUtil.setPreviewWallpaperPath(this, null);
        StringUtil.setPreviewEffectPath(this, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean serviceLaunched;
        if (!this.launchDone) {
            if (284 == requestCode) {
                this.launchDone = true;
                // -1 is RESULT_OK and 0 is RESULT_CANCELED. A cancel still counts as success when
                // the service was not running at onCreate but runs now; any other result code sets
                // launchDone without applying or finishing.
                if (-1 == resultCode) {
                    applyWallpaper(true);
                } else if (resultCode == 0) {
                    serviceLaunched = IndicatorUtils.isServiceRunning(this, MagicWallpaperService.class.getName());
                    if (!this.serviceActive && serviceLaunched) {
                        applyWallpaper(true);
                    } else {
                        applyWallpaper(false);
                    }
                }

            }
        }
    }
    public boolean launchDone = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(WallpaperLayouts.wallpaper_setting_activity);
        this.wallpaperPath = this.getIntent().getStringExtra("wallpaperPath");
        this.effectDirPath = this.getIntent().getStringExtra("effectDirPath");
        this.wallpaperId = this.getIntent().getStringExtra("wallpaperId");
        this.serviceActive = IndicatorUtils.isServiceRunning(this, MagicWallpaperService.class.getName());
        if (!this.serviceActive) {
            StringUtil.setPreviewWallpaperPath(this, this.wallpaperPath);
            StringUtil.setPreviewEffectPath(this, this.effectDirPath);
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, MagicWallpaperService.class));
            this.startActivityForResult(intent, 284);
        } else {
            new ApplyEffectTask(this).execute(new Context[]{this.getApplicationContext()});
        }

        // Registered in both branches and unregistered in onDestroy.
        this.registerReceiver(this.launchReceiver, new IntentFilter("wp_action_service_launch"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.launchReceiver);
    }
    public boolean serviceActive;
    public String wallpaperPath;
    public String effectDirPath;
    public String wallpaperId;

    /**
     * false ends the activity with RESULT_CANCELED; true leaves it open while the task runs with
     * the application context.
     */
    public final void applyWallpaper(boolean enable) {
        if (enable) {
            new ApplyEffectTask(this).execute(new Context[]{this.getApplicationContext()});
        } else {
            this.setResult(0);
            this.finish();
        }

    }
}
