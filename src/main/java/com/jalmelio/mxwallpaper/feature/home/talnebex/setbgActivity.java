package com.jalmelio.mxwallpaper.feature.home.talnebex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.wallpaper.util.WallpaperUtils2;
import talnebex.AlphaSeekListener;
import talnebex.ApplyClickListener;
import talnebex.FinishClickListener;
import talnebex.SwitchChangeListener;
import talnebex.ThumbPositionRunnable;
import talnebex.service.ServicePrefs;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.talnebex.service.JobHandlerService;
import com.jalmelio.mxwallpaper.feature.home.talnebex.service.ViewService;

public class setbgActivity extends Activity {

    public float scale;
    public boolean started = true;
    public int screenWidth;
    public int padding;
    public CheckBox onOffCheckBox, wxCheckBox, qqCheckBox;
    public TextView seekText;
    public SeekBar seekBar;
    public ImageView backButton;
    public int progress = 20;
    public boolean isVideo;
    public String wallpaperName;

    public static void launch(String wallpaperName, boolean isVideo, Context context) {
        Intent intent = new Intent(context, setbgActivity.class);
        intent.putExtra("name", wallpaperName);
        intent.putExtra("isvideo", isVideo);
        context.startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100 && Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                setupViews();
                Toast.makeText(this, "ACTION_MANAGE_OVERLAY_PERMISSION\u6743\u9650ok", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "ACTION_MANAGE_OVERLAY_PERMISSION\u6743\u9650\u5df2\u88ab\u62d2\u7edd", Toast.LENGTH_SHORT).show();
        }
    }

    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.third_bg_layout);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        this.isVideo = intent.getBooleanExtra("isvideo", false);
        this.wallpaperName = intent.getStringExtra("name");
        if (WallpaperUtils2.hasOverlayPermission(this)) {
            setupViews();
            return;
        }
        this.started = false;
        WallpaperUtils2.openOverlayPermissionSettings(this);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (!this.started) {
            if (WallpaperUtils2.hasOverlayPermission(this)) {
                setupViews();
                this.started = true;
                return;
            }
            finish();
        }
    }

    public void onStop() {
        super.onStop();
        Intent intent = new Intent();
        intent.setAction("com.jalmelio.app.leave");
        sendBroadcast(intent);
    }

    public final void setupViews() {
        ServicePrefs.getInstance().setString("filepath2", this.wallpaperName);
        ServicePrefs.getInstance().setVideoFlag(this.isVideo);
        Intent intent = new Intent(this, ViewService.class);
        intent.putExtra("iscom", "detail");
        try {
            startService(intent);
        } catch (Exception | Error unused) {
        }
        Intent intent2 = new Intent();
        intent2.setClass(this, JobHandlerService.class);
        try {
            startService(intent2);
        } catch (Exception | Error unused2) {
        }
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(new FinishClickListener(this));
        this.onOffCheckBox = (CheckBox) findViewById(R.id.onoff_s);
        this.onOffCheckBox.setOnCheckedChangeListener(new SwitchChangeListener(this));
        this.wxCheckBox = (CheckBox) findViewById(R.id.wx_c_click);
        this.wxCheckBox.setChecked(true);
        this.qqCheckBox = (CheckBox) findViewById(R.id.qq_c_click);
        this.qqCheckBox.setChecked(true);
        this.seekText = (TextView) findViewById(R.id.seek_text);
        this.seekText.setText("20");
        this.seekBar = (SeekBar) findViewById(R.id.seekBar);
        this.seekBar.setProgress(20);
        this.screenWidth = getWindowManager().getDefaultDisplay().getWidth() - 60;
        this.scale = (((float) this.screenWidth) / 100.0f) * 1.0f;
        this.padding = (int) ((getResources().getDisplayMetrics().density * 10.0f) + 0.5f);
        this.seekText.post(new ThumbPositionRunnable(this));
        this.seekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));
        findViewById(R.id.btn_apply).setOnClickListener(new ApplyClickListener(this));
    }
}
