/*
 * Base for the app's activities. On create, it makes the status bar translucent, removes a decor
 * placeholder view, and undoes a tagged top margin on the content's first child. It also turns off
 * fitsSystemWindows on that child and picks a status-bar color and style by API level and ROM
 * type. It reports every pause and resume to MobclickAgent.
 */
package com.jalmelio.mxwallpaper.common.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import rom.RomType;
import app.wallpaper.util.WallpaperUtils2;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends RxAppCompatActivity {

    public static boolean statusBarEnabled = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS lets the window content extend under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup contentView = findViewById(android.R.id.content);
        // child is the first view inside the content frame. In subclasses that call setContentView
        // after super.onCreate, as SettingActivity and WelcomeActivity do, it is still null here,
        // so the child steps below are skipped.
        View child = contentView.getChildAt(0);

        /**
         * 删除顶层布局多余的被插入进来的占位view
         */
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        View placeholder = rootView.findViewWithTag("statusBarView");
        if (placeholder != null) {
            rootView.removeView(placeholder);
        }

        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when it is missing, which leaves the height at 0, so the margin step below changes
        // nothing.
        int id = getResources()
                .getIdentifier("status_bar_height",
                        "dimen", "android");
        if (id > 0) {
            statusBarHeight = getResources().getDimensionPixelOffset(id);
        }

        // A "marginAdded" tag marks a child whose top margin includes one status-bar height. The
        // height is subtracted once and the tag is cleared, so a second pass does not subtract it
        // again. The cast works because children of the content FrameLayout carry
        // FrameLayout.LayoutParams.
        if (child != null && "marginAdded".equals(child.getTag())) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
            params.topMargin -= statusBarHeight;
            child.setLayoutParams(params);
            child.setTag(null);
        }

        if (child != null) {
            ViewCompat.setFitsSystemWindows(child, false);
        }

        getWindow().setStatusBarColor(Color.WHITE); //设置状态栏颜色
        // From API 23, the style call uses mode 3 whatever the ROM. Below that, only MIUI and
        // Flyme get a call, with modes 0 and 1. Any other device gets no style call and a light
        // gray bar instead of white.
        if (Build.VERSION.SDK_INT >= 23) {
            WallpaperUtils2.setStatusBarDark(this, 3);
        } else if (WallpaperUtils2.getRomType() == RomType.MIUI) {
            WallpaperUtils2.setStatusBarDark(this, 0);
        } else if (WallpaperUtils2.getRomType() == RomType.FLYME) {
            WallpaperUtils2.setStatusBarDark(this, 1);
        } else {
            getWindow().setStatusBarColor(Color.LTGRAY); //设置状态栏颜色
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // These calls run for every subclass that calls through to onPause and onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
