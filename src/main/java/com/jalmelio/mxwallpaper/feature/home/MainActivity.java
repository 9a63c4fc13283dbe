/*
 * Builds the home screen: it reads an optional deep-link tag and position, and once the permission
 * screen has been confirmed it requests any missing storage and phone-state permissions and opens
 * the welcome screen. It then fills a tab host with five fragment tabs and picks the starting tab.
 * Next it starts two background services. When a given launcher package is absent, it keeps a
 * downloaded copy of that package's APK, deleting a copy that cannot be parsed and starting a
 * download when none exists. The back key opens an exit dialog, and the key handler and the
 * dialog's dismiss listener share lastBackTime to throttle that dialog.
 */
package com.jalmelio.mxwallpaper.feature.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.category.MainFragment;
import app.home.ui.MainTabChangeListener;
import app.home.ui.VideoListFragment;
import app.home.ui.WallpaperDialogDismissClickListener;
import app.home.ui.WallpaperDialogDetachListener;
import app.home.ui.WallpaperDialogButtonListener;
import app.home.ui.ThemeListFragment;
import app.home.ui.GridWidgetFragment;
import app.home.browse.WidgetFragment;
import model.Descriptor;
import talnebex.service.ServicePrefs;
import app.util.DeviceInfo;
import app.download.DownloadManager;
import app.wallpaper.util.WallpaperUtils2;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.WelcomeActivity;
import com.jalmelio.mxwallpaper.common.activities.BaseActivity;
import com.jalmelio.mxwallpaper.feature.FeedBackActivity;
import com.jalmelio.mxwallpaper.feature.PermissionLayout;
import com.jalmelio.mxwallpaper.feature.home.tabhost.TabFragmentHost;
import com.jalmelio.mxwallpaper.feature.home.talnebex.service.JobHandlerService;
import com.jalmelio.mxwallpaper.feature.home.talnebex.service.ViewService;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    public Intent intent = null;
    public String tag = null;
    /**
     * Static, so it is shared by every instance and outlives this activity; it is only overwritten
     * when a launching intent carries data, so it can hold a value from an earlier launch.
     */
    public static String position;
    public TextView widgetText;
    /**
     * Maps each tab's display name to its inflated indicator view; it is cleared before the tab
     * loop so a recreated activity never keeps views from an earlier layout.
     */
    public HashMap<String, View> tabViews = new HashMap<String, View>();
    public ViewGroup container;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        widgetText = (TextView) findViewById(R.id.tv_widget);
        container = (ViewGroup) findViewById(R.id.container);
        MobclickAgent.onEvent(this, "main_home_comein_220");

        intent = getIntent();
        // Deep-link query parameters; a missing parameter yields null, which the tab selection
        // below treats as the default tab.
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            tag = uri.getQueryParameter("tag");
            position = uri.getQueryParameter("position");
        }

        if (!PermissionLayout.isPermissionConfirmed(this))
        {
            Log.i("jdoe===============", "main000");
        }
        else {

            Log.i("jdoe===============", "main001");

            // Runtime permission checks exist only from API 23; on older devices the install-time
            // grants apply and no request is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                List<String> mPermisssion = new ArrayList<String>();
                if ((MainActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)) {
                    mPermisssion.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ((MainActivity.this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED)) {
                        mPermisssion.add(Manifest.permission.READ_PHONE_STATE);
                    }
                }
                // The request goes out only when at least one permission is missing, under request
                // code 2048. Either way the welcome screen is started next.
                if (mPermisssion.size() > 0) {
                    String[] Permissions = new String[mPermisssion.size()];
                    mPermisssion.toArray(Permissions);
                    MainActivity.this.requestPermissions(Permissions, 2048);
                }
            }

            Intent WelcomeIntent = new Intent(this, WelcomeActivity.class);
            startActivity(WelcomeIntent);
        }

        TabFragmentHost mTabHost = (TabFragmentHost) findViewById(R.id.tabhost);
        mTabHost.setup(getApplicationContext(), getSupportFragmentManager(), R.id.fl_content);
        mTabHost.setOnTabChangedListener(new MainTabChangeListener(this));

        TabWidget tabWidget = mTabHost.getTabWidget();
        tabWidget.setShowDividers(TabWidget.SHOW_DIVIDER_NONE);

        List<Descriptor> tabs = new ArrayList<Descriptor>();
        tabs.add(new Descriptor(0, "视频壁纸",R.drawable.main_selector_tab_video,  VideoListFragment.class, R.color.main_tab_color_voide));
        tabs.add(new Descriptor(1, "主题壁纸",R.drawable.main_selector_tab_pic, ThemeListFragment.class, R.color.main_tab_color_pic));
        tabs.add(new Descriptor(2, "部件主题",R.drawable.main_selector_tab_mine, WidgetFragment.class, R.color.main_tab_color_pic));
        DeviceInfo.getChannel(this);
        tabs.add(new Descriptor(3, "指尖特效", R.drawable.main_selector_tab_game, MainFragment.class, R.color.main_tab_color_game));
        tabs.add(new Descriptor(4, "个性视频", R.drawable.main_selector_tab_toutiao_video, GridWidgetFragment.class, R.color.main_tab_color_game));
        tabViews.clear();
        for (int i = 0; i < tabs.size(); i++) {
            final Descriptor d = tabs.get(i);
            // The tab's display name doubles as its tag, so it is also the key for looking up the
            // tab's fragment in the fragment manager.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(d.name);

            View view = View.inflate(getApplicationContext(), R.layout.main_tab_indicator, null);
            TextView rl_indicator = ((TextView) view.findViewById(R.id.tv_indicator));
            Drawable dbottom = getApplicationContext().getResources().getDrawable(d.iconRes);
            rl_indicator.setCompoundDrawablesWithIntrinsicBounds( null ,dbottom, null, null);
            rl_indicator.setText(d.name);
            rl_indicator.setTextColor(getResources().getColorStateList(d.textColorRes));
            tabSpec.setIndicator(view);
            // Register the tab's fragment with the host, detaching any already attached instance
            tabSpec.setContent(new TabFragmentHost.EmptyContentFactory(mTabHost.context));
            String tabTag = tabSpec.getTag();
            TabFragmentHost.TabInfo tabInfo = new TabFragmentHost.TabInfo(tabTag, d.fragmentClass, null);
            // If the host is already attached, for example after recreation, a fragment with this
            // tag may have been restored. It is reused but detached so that it only shows once its
            // tab is selected, and the commit tolerates a saved state.
            if (mTabHost.attached) {
                Fragment fragment = mTabHost.fragmentManager.findFragmentByTag(tabTag);
                tabInfo.fragment = fragment;
                if (fragment != null && !fragment.isDetached()) {
                    FragmentTransaction transaction = mTabHost.fragmentManager.beginTransaction();
                    transaction.detach(tabInfo.fragment);
                    transaction.commitAllowingStateLoss();
                }
            }
            // The TabInfo is put in the host's list before addTab, so the entry exists by the time
            // the host registers the tab.
            mTabHost.tabs.add(tabInfo);
            mTabHost.addTab(tabSpec);
            // The badge is hidden only on the fourth tab (index 3), and only while the
            // activity-private flag new_emoji_guided is false, which is also its value when it has
            // never been written.
            if (i==3&&!getPreferences(MODE_PRIVATE)
                    .getBoolean("new_emoji_guided", false)) {
                view.findViewById(R.id.badge_view).setVisibility(View.GONE);
            }
            tabViews.put(d.name, view);
        }
        // Only tag values "0" and "1" pick a tab. Any other non-null value, such as "2", leaves
        // the host on whatever tab it already shows, while a null tag selects tab 0.
        if (tag != null) {
            if (tag.equals("0")) {
                mTabHost.setCurrentTab(0);
            } else if (tag.equals("1")) {
                mTabHost.setCurrentTab(1);
            }
        } else {
            mTabHost.setCurrentTab(0);
        }

        try {
            Intent service = new Intent(this, JobHandlerService.class);
            //运行sdk 26及以上版本Android系统的设备上运行。
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                startForegroundService(service);
            }else{
                this.startService(service);
            }
        }catch (Exception | Error e){ }
        Intent service = new Intent(this, ViewService.class);
        try {
            this.startService(service);
        }catch (Exception | Error e){ }

        // Everything below runs only while the launcher package is not installed.
        if (!WallpaperUtils2.isPackageInstalled(this, "com.jalmelio.launcher")) {
            ServicePrefs.getInstance().prefs.getLong("wallpaperlasttime", -1l);
            File fileDir = getExternalFilesDir("download");
            // getExternalFilesDir returns null when external storage is unavailable, so the app's
            // internal files directory is used instead.
            if (fileDir == null) fileDir = new File(getFilesDir(), "download");
            if (!fileDir.exists())
                fileDir.mkdirs();
            File apk = new File(fileDir, "com.jalmelio.launcher.apk");
            int versionApk = 0;
            if (apk.exists()) {
                String apkFilePath = apk.getAbsolutePath();
                try {
                    PackageManager pm = getPackageManager();
                    // An archive that is missing or cannot be parsed gives null info or throws. In
                    // both cases versionApk stays 0, and the file is then deleted as incomplete.
                    PackageInfo info = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
                    versionApk = info != null ? info.versionCode : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //文件不是全部的就删除
                if (versionApk == 0) {
                    apk.delete();
                }
            }
            // Records the time of this check whether or not a download follows.
            ServicePrefs.getInstance().prefs.putLong("wallpaperlasttime", System.currentTimeMillis());
            if (apk.exists()) {
                Log.e("jsmith", "load====file exits============"+apk);
            }else{
                // Same path as apk, so a finished download is found by the exists check on the
                // next launch.
                String apkFile = fileDir.getAbsolutePath() + "/com.jalmelio.launcher.apk";
                DownloadManager downloadManager = DownloadManager.INSTANCE;
                String key = "https://soft.download.example/bd/launcher/latest";
                downloadManager.getTask(key, apkFile).start();
                android.util.Log.e("jsmith", "load===============apk=path=" + apkFile + ",version=" + versionApk);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle persistentState) {
        super.onSaveInstanceState(outState, persistentState);
    }


    public long lastBackTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts Back only after the permission screen is confirmed; every other key, and Back
        // before confirmation, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && PermissionLayout.isPermissionConfirmed(this)) {
            // Throttles the dialog. With a press at 10000 ms and another at 12000 ms the gap is
            // 2000, under 3000, so the second press is consumed without effect.
            if (System.currentTimeMillis()-lastBackTime<3000){
                return true;
            }
            lastBackTime = System.currentTimeMillis();
            final WallpaperDialog dialog = new WallpaperDialog(this);

            final View viewContent = findViewById(android.R.id.content);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.TOP);
                WindowManager.LayoutParams params = window.getAttributes();
                float scale = dialog.getContext().getResources().getDisplayMetrics().density;
                // Offsets the dialog 170 dp below the top of the screen; at density 2.0 this is
                // 340 px.
                params.y = (int) (170 * scale);
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            // If building the content fails, the error is printed and the dialog is still given
            // its buttons and shown below.
            try {
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.finish_dialog);
                dialog.contentView = dialog.findViewById(android.R.id.content);
                dialog.contentView.setOnClickListener(new WallpaperDialogDismissClickListener(dialog));
                dialog.adContainer = (ViewGroup) dialog.findViewById(R.id.ad_container);
                // Listens on the activity's content view, so the dialog is told when that view
                // detaches.
                viewContent.addOnAttachStateChangeListener(new WallpaperDialogDetachListener(dialog));

                dialog.findViewById(R.id.ll_close).setOnClickListener(new WallpaperDialogButtonListener(dialog));

                dialog.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Resetting to 0 lets the next Back press open a new dialog at once, instead
                    // of waiting out the three seconds.
                    lastBackTime = 0;
                }
            });
            dialog.setButton(R.id.cancel, "问题反馈", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, FeedBackActivity.class);
                    startActivity(intent);
                }
            });
            dialog.setButton(R.id.confirm, "确认退出", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // System.exit(0) ends the whole process after finishing, so services started
                    // in onCreate and pending downloads stop along with it.
                    finish();
                    System.exit(0);
                }
            });
            dialog.show();
            // Returning true consumes the key, so the default Back action never closes the
            // activity directly.
            return true;
        }

        // All keys other than a confirmed Back press fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        if (!PermissionLayout.isPermissionConfirmed(this))
        {

        }
        else {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
