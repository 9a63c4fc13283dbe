package com.jalmelio.mxwallpaper.feature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.mxwallpaper.feature.home.PrivacyWebActivity;

/**
 * The consent asked on first start, with links to the terms (PrivacyWebActivity type 1) and the
 * privacy policy (type 2). Agreeing records it and opens MainActivity; refusing ends the process.
 */
public class PermissionLayout extends LinearLayout implements View.OnClickListener {
    public final Activity activity;
    public final int pid;
    public TextView termsLink, privacyLink, agreeButton, refuseButton;

    public PermissionLayout(Activity activity, int pid) {
        super(activity);
        this.activity = activity;
        this.pid = pid;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setPadding(60, 60, 60, 60);
        addText("用户协议与隐私政策", 20, Color.BLACK);
        addText("欢迎使用本应用！请您在使用前仔细阅读《用户协议》和《隐私政策》，点击“同意”即表示您已阅读并同意全部条款。", 15, Color.DKGRAY);
        termsLink = addText("《用户协议》", 15, Color.BLUE);
        privacyLink = addText("《隐私政策》", 15, Color.BLUE);
        agreeButton = addText("同意", 18, Color.RED);
        refuseButton = addText("不同意", 15, Color.GRAY);
    }

    public TextView addText(String text, int sizeSp, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setPadding(0, 20, 0, 20);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public static boolean isPermissionConfirmed(Context context) {
        return context.getSharedPreferences("permission", Context.MODE_PRIVATE).getBoolean("confirmed", false);
    }

    @Override
    public void onClick(View v) {
        if (v == termsLink || v == privacyLink) {
            Intent intent = new Intent(activity, PrivacyWebActivity.class);
            intent.putExtra("type", v == termsLink ? 1 : 2);
            activity.startActivity(intent);
        } else if (v == agreeButton) {
            activity.getSharedPreferences("permission", Context.MODE_PRIVATE).edit().putBoolean("confirmed", true).apply();
            // By name: MainActivity compiles only with all its tabs, and DeviceInfo needs this class.
            activity.startActivity(new Intent().setClassName(activity, "com.jalmelio.mxwallpaper.feature.home.MainActivity"));
            activity.finish();
        } else if (v == refuseButton) {
            activity.finish();
            android.os.Process.killProcess(pid);
        }
    }
}
