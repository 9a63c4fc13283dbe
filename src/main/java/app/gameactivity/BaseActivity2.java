/*
 * Base FragmentActivity that reads deep-link parameters, makes the status bar transparent with
 * dark icons, and runs a fixed setup sequence for subclasses. onCreate takes the oldest queued
 * deep-link Uri and keeps its back and scene query values. After any layout is set, it calls
 * setupWindow, initViews, initData and initListeners in that order. A non-empty scene queues a
 * dialog task in the background, and a non-empty back URL is handled as a deep link when the
 * activity finishes.
 */
package app.gameactivity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import cmgame.deeplink.queue.DeepLinkQueue;
import c.g.a.magicdialog.PopupManager;
import c.g.a.magicdialog.ShowDialogTask;
import app.webview.GameLauncher;

import cmgame.data.config.GameUtils;

public class BaseActivity2 extends FragmentActivity implements View.OnClickListener {
    public final String logTag = "gamesdk_" + getClass().getSimpleName();
    public String scene;
    // deeplink 返回url
    public String backUrl;

    public void initViews() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    public void setupWindow() {
    }

    /**
     * Returning -1 makes onCreate skip setContentView; a subclass returns a positive layout id to
     * have it set before the init hooks run.
     */
    public int getLayoutId() {
        return -1;
    }

    public void setStatusBar(String statusColor, boolean isBarDark) {
        Window window = getWindow();

        window.setStatusBarColor(Color.parseColor(statusColor));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int visibility = window.getDecorView().getSystemUiVisibility();
            if (isBarDark) {
                // A dark bar clears the light-status-bar flag so the system draws light icons;
                // otherwise the flag is set for dark icons.
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(visibility);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // super.finish runs first, so the back deep link is handled while this activity is already
        // finishing.
        if (!TextUtils.isEmpty(backUrl)) {
            GameUtils.handleDeepLinkString(this, backUrl);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pollFirst removes the Uri, so each queued deep link is read by only one activity; a null
        // result leaves backUrl and scene unset.
        Uri mUri = DeepLinkQueue.getInstance().uris.pollFirst();
        if (mUri != null) {
            backUrl = mUri.getQueryParameter("back");
            scene = mUri.getQueryParameter("scene");
        }
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            ViewGroup mContentView = findViewById(android.R.id.content);
            // This runs before the setContentView below, so only a child already in the content
            // frame is made to fit system windows.
            if (mContentView.getChildCount() > 0) {
                ViewGroup child = (ViewGroup) mContentView.getChildAt(0);
                if (child != null) {
                    child.setFitsSystemWindows(true);
                }
            }

            window.setStatusBarColor(Color.TRANSPARENT);

            // 状态栏使用深色字体
            int visibility = window.getDecorView().getSystemUiVisibility();
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(visibility);
        }

        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }

        // The order matters to subclasses: window setup comes first, views are looked up next, and
        // data and listeners come after the views exist.
        setupWindow();
        initViews();
        initData();
        initListeners();

        if (!TextUtils.isEmpty(scene)) {
            PopupManager popupManager = PopupManager.getInstance();
            GameLauncher.runInBackground(new ShowDialogTask(popupManager, this, scene));
        }
    }

}
