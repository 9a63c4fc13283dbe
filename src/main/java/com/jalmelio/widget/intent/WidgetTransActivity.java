/*
 * Trampoline activity started by widget clicks: onCreate picks one of three paths from the intent
 * extras and usually finishes at once. A guide click updates the widget tip state, an editor
 * request with a valid ThemeType opens WidgetEditorActivity, and otherwise the node's URI and then
 * its tag are tried as launch targets. Every path except the guide one reports an analytics event
 * through trackModuleClick.
 */
package com.jalmelio.widget.intent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.drawable.EditorLayouts;
import app.widget.intent.ActivityFinishRunnable;
import app.widget.intent.StringUtil;
import app.widget.theme.ThemeType;

import com.jalmelio.widget.WidgetEditorActivity;
import com.jalmelio.widget.utils.CommUtil;
import com.jalmelio.widget.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class WidgetTransActivity extends Activity {

    public String nodeTag;
    public String nodeUri;

    public static void closeActivity(WidgetTransActivity activity) {
        activity.finishWithoutAnimation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 透明状态栏和导航栏
        Window window = getWindow();
        // Clears the translucent flags and draws the bars itself with a transparent color, so the
        // layout extends behind both bars without tinted bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        boolean isGuideClick = getIntent().getBooleanExtra("is_guide_click", false);
        if (isGuideClick) {
            // The tip flag is set before updateWidgetUI and reset if that call reports failure, so
            // it only stays true after a successful update.
            CommUtil.setHasShowTip(this, true);
            boolean suc = CommUtil.updateWidgetUI(this);
            LogUtils.e("widget-log", "processGuideClick==suc=" + suc);
            if (!suc) {
                CommUtil.setHasShowTip(this, false);
            }
            finishWithoutAnimation();
            return;
        }

        boolean isEditor = getIntent().getBooleanExtra("is_enter_edit", false);
        String widget_type = getIntent().getStringExtra("widget_type");
        ThemeType themeType = null;
        // valueOf throws for a null or unknown widget_type; the exception is swallowed and
        // themeType stays null, which sends the flow past the editor branch.
        try {
            themeType = ThemeType.valueOf(widget_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isEditor && themeType != null) {
            trackModuleClick("倒计时");
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), WidgetEditorActivity.class);
            intent.putExtra("widget_type", widget_type);
            intent.putExtra("come_from", 1);
            // The start goes through the application context, which needs NEW_TASK; CLEAR_TASK
            // also clears any task the editor activity already has.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getApplicationContext().startActivity(intent);
            finishWithoutAnimation();
            return;
        }

        nodeTag = getIntent().getStringExtra("node_tag_key");
        nodeUri = getIntent().getStringExtra("node_uri_key");
        LogUtils.i("widget-log", "WidgetTransActivity tag = " + nodeTag);

        // A tag such as "com.example.calendar" is counted as a clock widget click; any other tag,
        // or no tag at all, is counted as APP.
        String nodeType = nodeTag != null && nodeTag.contains("calendar") ? "时钟部件" : "APP";
        trackModuleClick(nodeType);

        // 没有可尝试的tag时也视为成功，直接关闭
        boolean isStartSuc = true;
        boolean isUriStartSuc = false;

        // The URI is tried first; the tag is only used when there is no URI or starting it failed.
        if (!TextUtils.isEmpty(nodeUri)) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(nodeUri));
            isUriStartSuc = startIntentSafely(intent);
        }

        if (!isUriStartSuc && !TextUtils.isEmpty(nodeTag)) {
            if (nodeTag.startsWith("same_category_")) {
                Intent intent = StringUtil.getSameCategoryIntent(this, nodeTag);
                LogUtils.d("widget-log", "startSameCategory tag=" + nodeTag + ",intent=" + intent);
                if (intent != null) {
                    isStartSuc = startIntentSafely(intent);
                } else {
                    isStartSuc = false;
                }
            } else if (nodeTag.contains(".")) {
                Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(nodeTag);
                if (launchIntentForPackage != null) {
                    isStartSuc = startIntentSafely(launchIntentForPackage);
                } else {
                    isStartSuc = false;
                }
            } else {
                isStartSuc = false;
            }
        }

        if (isStartSuc) {
            finishWithoutAnimation();
        } else {
            View tipView = LayoutInflater.from(this).inflate(EditorLayouts.widget_click_tip_layout, null, false);
            ((ViewGroup) getWindow().getDecorView()).addView(tipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The tip stays visible until the runnable posted 2000 ms later runs.
            getWindow().getDecorView().postDelayed(new ActivityFinishRunnable(this), 2000);
        }
    }

    /**
     * 无动画finish
     */
    public final void finishWithoutAnimation() {
        finish();
        // Zero enter and exit animations, applied right after finish, keep the close from showing
        // a transition.
        overridePendingTransition(0, 0);
    }

    public final boolean startIntentSafely(Intent intent) {
        try {
            // NEW_TASK is added to every intent passed in; any exception from startActivity, such
            // as no matching activity, is logged and returned as false.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("widget-log", Log.getStackTraceString(e));
            return false;
        }
    }

    public final void trackModuleClick(String type) {
        Map<String, String> am = new HashMap<String, String>();
        am.put("ModuleName", type);
        MobclickAgent.onEvent(this, "Wptheme_Module_click_YYN", am);
        LogUtils.e("--MobclickAgent--Wptheme_Module_click_YYN,ModuleName=" + type);
    }
}
