/*
 * Custom view that inflates a layout of clock, date, countdown and app-shortcut images, binds
 * those images by id, and lets the user reassign app shortcut slots through a popup grid. Tapping
 * a slot from the third onward calls showAppChoice, which stores the slot in position and builds
 * appChoiceList: a header with the slot's current app and the installed recommended apps, then the
 * remaining installed apps grouped by letter, each section padded to rows of four and given corner
 * types. The popup's OK button runs applyChoiceList, which copies the first entry with
 * chooseStatus 1 into appFive at position and loads its icon. Icon paths and the popup anchor come
 * from the controller, so setControl must run before the chooser opens.
 */
package com.jalmelio.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.EditorAnimations;
import app.drawable.EditorDimens;
import app.drawable.EditorLayouts;
import app.drawable.StringIds;
import app.drawable.ViewIds;
import app.widget.view.AppSpanSizeLookup;
import app.widget.view.PickerDateListenerA;
import app.widget.view.WidgetAListener;
import app.widget.view.WidgetController;
import app.wallpaper.util.WallpaperUtils2;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import widget.editor.adapter.AppChooseAdapter;

import com.jalmelio.widget.bean.AppInfo;
import com.jalmelio.widget.combined.entity.CfgWidgetA;
import com.jalmelio.widget.combined.entity.IconNode;
import com.jalmelio.widget.utils.AppUtils;
import com.jalmelio.widget.utils.DeviceInfoUtil;
import com.jalmelio.widget.utils.DeviceUtils;
import com.jalmelio.widget.utils.FileUtils;
import com.jalmelio.widget.utils.LogUtils;
import com.jalmelio.widget.utils.PopWindowUtils;
import com.jalmelio.widget.utils.SpfUtils;
import com.jalmelio.widget.utils.WidgetFileUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import com.bumptech.glide.Glide;

/**
 * 小部件A
 */

public class ViewWidgetA extends LinearLayout implements View.OnClickListener {

    public Context context;

    public CfgWidgetA cfgWidget;

    /**
     * Filled in the order of timeIdArray, so index i of timeIv is the view whose id is
     * timeIdArray[i]; the same parallel-array rule holds for dataIv, countdownDigits and appIv.
     */
    public ImageView[] timeIv;
    public int[] timeIdArray = new int[]{ViewIds.iv_hour01, ViewIds.iv_hour02, ViewIds.iv_minute01, ViewIds.iv_minute02};

    public ImageView[] dataIv;
    public int[] dataIdArray = new int[]{ViewIds.iv_month01, ViewIds.iv_month02, ViewIds.iv_day01, ViewIds.iv_day02};

    public ImageView iv_countdown_unit;
    public ImageView[] countdownDigits;
    public int[] countdownIdArray = new int[]{ViewIds.iv_countdown01, ViewIds.iv_countdown02, ViewIds.iv_countdown03, ViewIds.iv_countdown04, ViewIds.iv_countdown05};

    /**
     * Shortcut slot views, indexed by the same slot number that showAppChoice, applyChoiceList and
     * appFive use.
     */
    public ImageView[] appIv;
    public int[] appIdArray = new int[]{ViewIds.iv_app01, ViewIds.iv_app02, ViewIds.iv_app03, ViewIds.iv_app04,
            ViewIds.iv_app05, ViewIds.iv_app06, ViewIds.iv_app07, ViewIds.iv_app08};


    public LinearLayout ll_app_five;
    public RelativeLayout rl_countdown;
    public RelativeLayout rl_time;
    public ImageView iv_colon_time;
    public ImageView iv_colon_date;
    public ImageView iv_week;

    public TimePickerView timeView;
    public EditText countdownTitleView;

    /**
     * Recommended packages, checked in this order for installation when the chooser opens;
     * installed ones form the top section after the slot's current app.
     */
    public final String[] appPackageName = {
            "com.tencent.mm", "com.tencent.mobileqq", "com.eg.android.AlipayGphone", "com.taobao.taobao",
            "com.ss.android.ugc.aweme", "com.smile.gifmaker", "com.xunmeng.pinduoduo", "com.sina.weibo",
            "com.baidu.searchbox", "com.tencent.qqlive", "com.qiyi.video", "com.ss.android.article.news",
            "com.autonavi.minimap", "com.youku.phone", "com.baidu.BaiduMap", "com.tencent.mtt",
            "com.jingdong.app.mall", "com.snda.wifilocating", "tv.danmaku.bili", "com.sankuai.meituan"};

    /**
     * Read in parallel with iconPath: a scanned app whose package sits at index j here gets its
     * icon from iconPath[j], so both arrays must keep the same order.
     */
    public final String[] defaultPackage = {
            "com.android.mms", "com.android.browser", "com.android.settings", "com.android.contacts",
            "com.android.email", "com.android.documentsui", "com.example.android.notepad", "com.android.calendar",
            "com.android.deskclock", "com.android.calculator2", "com.android.gallery3d", "com.android.mediacenter",
            "com.tencent.mm", "com.tencent.mobileqq", "com.eg.android.AlipayGphone", "com.taobao.taobao",
            "com.ss.android.ugc.aweme", "com.smile.gifmaker", "com.xunmeng.pinduoduo", "com.sina.weibo",
            "com.baidu.searchbox", "com.tencent.qqlive", "com.qiyi.video", "com.ss.android.article.news",
            "com.autonavi.minimap", "com.youku.phone", "com.baidu.BaiduMap", "com.tencent.mtt",
            "com.jingdong.app.mall", "com.snda.wifilocating", "tv.danmaku.bili", "com.sankuai.meituan",
            "com.huawei.camera", "com.huawei.appmarket", "com.huawei.android.totemweatherapp", "com.huawei.health",
            };

    public final String[] iconPath = {
            "mms", "browser", "settings", "contacts",
            "email", "filemanager", "note", "calendar",
            "clock", "calculator", "gallery", "music",
            "com.tencent.mm", "com.tencent.mobileqq", "com.eg.android.AlipayGphone", "com.taobao.taobao",
            "com.ss.android.ugc.aweme", "com.smile.gifmaker", "com.xunmeng.pinduoduo", "com.sina.weibo",
            "com.baidu.searchbox", "com.tencent.qqlive", "com.qiyi.video", "com.ss.android.article.news",
            "com.autonavi.minimap", "com.youku.phone", "com.baidu.BaiduMap", "com.tencent.mtt",
            "com.jingdong.app.mall", "com.snda.wifilocating", "tv.danmaku.bili", "com.sankuai.meituan",
            "camera", "market", "weather", "health", "phone", "themestore",
            "lockscreen"
    };

    public ImageView iv_app_hint;

    /**
     * Per-slot app data filled outside this view; applyChoiceList and updateIconNode read it by
     * slot index and expect an entry at that index.
     */
    public final List<AppInfo> appFive = new ArrayList<>();

    public String title = "";
    public WidgetController control;

    /**
     * Allocates the slot arrays from the id arrays' lengths but inflates no layout and does not
     * store context.
     */
    public ViewWidgetA(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        timeIv = new ImageView[this.timeIdArray.length];
        dataIv = new ImageView[this.dataIdArray.length];
        countdownDigits = new ImageView[this.countdownIdArray.length];
        appIv = new ImageView[this.appIdArray.length];
    }

    public ViewWidgetA(Context context) {
        super(context);
        this.context = context;
        // Inflating with this as root attaches widget_a directly under this LinearLayout, so the
        // lookups below search that inflated tree.
        View inflate = LayoutInflater.from(context).inflate(EditorLayouts.widget_a, this);
        timeIv = new ImageView[this.timeIdArray.length];
        dataIv = new ImageView[this.dataIdArray.length];
        countdownDigits = new ImageView[this.countdownIdArray.length];
        appIv = new ImageView[this.appIdArray.length];
        for (int i = 0; i < this.timeIdArray.length; i++) {
            timeIv[i] = inflate.findViewById(this.timeIdArray[i]);
        }
        for (int j = 0; j < this.dataIdArray.length; j++) {
            dataIv[j] = inflate.findViewById(this.dataIdArray[j]);
        }
        for (int k = 0; k < this.countdownIdArray.length; k++) {
            countdownDigits[k] = inflate.findViewById(this.countdownIdArray[k]);
        }
        for (int l = 0; l < this.appIdArray.length; l++) {
            appIv[l] = inflate.findViewById(this.appIdArray[l]);
            // Slots 0 and 1 get no click listener, so only slots 2 to 7 can open the app chooser;
            // onClick maps their ids to indices 2 through 7.
            if (l >= 2) {
                appIv[l].setOnClickListener(this);
            }
        }

        inflate.findViewById(ViewIds.ll_countdown).setOnClickListener(this);
        ll_app_five = inflate.findViewById(ViewIds.ll_app41);
        rl_countdown = inflate.findViewById(ViewIds.rl_countdown);
        iv_countdown_unit = inflate.findViewById(ViewIds.iv_countdown_unit);
        rl_time = inflate.findViewById(ViewIds.rl_time);
        iv_colon_time = inflate.findViewById(ViewIds.iv_colon_time);
        iv_colon_date = inflate.findViewById(ViewIds.iv_colon_data);
        iv_week = inflate.findViewById(ViewIds.iv_week);
        countdownTitleView = inflate.findViewById(ViewIds.tv_countdown01);
        iv_app_hint = inflate.findViewById(ViewIds.iv_app_hint);

        // The hint shows with its animation only while the stored flag is set; showAppChoice
        // clears the flag on the first chooser open, so later instances start with the hint gone.
        if (SpfUtils.getAppHint(context)) {
            iv_app_hint.setVisibility(VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, EditorAnimations.widget_detail_app_hint);
            iv_app_hint.startAnimation(animation);
        } else {
            iv_app_hint.setVisibility(GONE);
        }

        Calendar calendar = Calendar.getInstance();

        // Date picker opened by the countdown area; the type flags enable only year, month and
        // day, and the picked date goes to PickerDateListenerA bound to this view.
        TimePickerView.Builder resetCallback = new TimePickerView.Builder(context, new PickerDateListenerA(this));
        resetCallback.type = new boolean[]{true, true, true, false, false, false};
        resetCallback.label_year = "年";
        resetCallback.label_month = "月";
        resetCallback.label_day = "日";
        resetCallback.label_hours = "时";
        resetCallback.label_mins = "";
        resetCallback.label_seconds = "";
        resetCallback.cyclic = true;
        resetCallback.dividerColor = Color.DKGRAY;
        resetCallback.Size_Content = 21;
        resetCallback.date = calendar;
        resetCallback.startDate = null;
        resetCallback.dividerColor = 0;
        timeView = new TimePickerView(resetCallback);
    }

    /**
     * Static forwarder to applyChoiceList for callers that hold only the widget reference.
     */
    public static void applySelectionOf(ViewWidgetA widget) {
        widget.applyChoiceList();
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the widget's own views and the popup's back and OK buttons,
        // which showAppChoice wires to this view when it builds the popup.
        if (v.getId() == ViewIds.ll_countdown) {
            timeView.show();
        } else if (v.getId() == ViewIds.iv_app03) {
            showAppChoice(2);
        } else if (v.getId() == ViewIds.iv_app04) {
            showAppChoice(3);
        } else if (v.getId() == ViewIds.iv_app05) {
            showAppChoice(4);
        } else if (v.getId() == ViewIds.iv_app06) {
            showAppChoice(5);
        } else if (v.getId() == ViewIds.iv_app07) {
            showAppChoice(6);
        } else if (v.getId() == ViewIds.iv_app08) {
            showAppChoice(7);
        } else if (v.getId() == ViewIds.ibtn_back_pop) {
            // The popup exists only after showAppChoice has run, hence the null check.
            if (popupWindow != null)
                popupWindow.dismiss();
        } else if (v.getId() == ViewIds.ibtn_ok_pop) {
            //判断选择列表有没有状态为选中时并且应用是否被选择，有则改变列表中实体状态，没有则不改变实体状态
            applyChoiceList();
        }
    }


    public void setControl(WidgetController widgetController) {
        this.control = widgetController;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Rebuilt on every chooser open; index 0 is always a header whenever the list is non-empty,
     * which the sysList step and the padding arithmetic rely on.
     */
    public List<AppInfo> appChoiceList = new ArrayList<>();

    public PopupWindow popupWindow;

    /**
     * Builds and shows the app chooser for slot index. Control must be non-null here because
     * control.rootView anchors the popup.
     */
    public final void showAppChoice(int index) {
        // The hint is cleared even if the popup is already showing; the work is posted so it runs
        // on the handler's looper after this click finishes.
        if (iv_app_hint.getVisibility() == VISIBLE) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    iv_app_hint.clearAnimation();
                    iv_app_hint.setVisibility(GONE);
                    SpfUtils.setAppHint(context, false);
                }
            });
        }
        // Returning while the popup is showing keeps a second tap from rebuilding appChoiceList
        // under an open adapter.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Stored for applyChoiceList, which writes the chosen app into this slot when OK is
        // pressed.
        position = index;

        AppInfo appInfoDes = null;
        // The slot's current app is marked chosen (status 1), so pressing OK without picking
        // anything finds it first and re-applies the same app.
        if (appFive != null && appFive.size() > index && !TextUtils.isEmpty(appFive.get(index).getPackageName())) {
            appInfoDes = appFive.get(index);
            appInfoDes.setChooseStatus(1);
        }

        //Type 1应用、3左上角圆角、4右上角圆角、5左下角圆角、6右下角圆角
        //生成悬浮窗布局
        View popview = LayoutInflater.from(context).inflate(EditorLayouts.pop_app_choose, null);
        // The popup fills the screen width and the screen height minus the 48dp dimension and the
        // status bar height.
        int height = (int) (DeviceUtils.getScreenHeight() - getResources().getDimension(EditorDimens.dp_48) - DeviceInfoUtil.getStatusBarPixelHeight(context));
        int width = DeviceUtils.getScreenWidth();
        RecyclerView rv_app_choose = (RecyclerView) popview.findViewById(ViewIds.rv_app_choose);

        appChoiceList.clear();
        List<AppInfo> appInfoRecommend = new ArrayList<>();

        for (int i = 0; i < appPackageName.length; i++) {
            if (AppUtils.checkApkInstall(context, appPackageName[i])) {
                // The current app is skipped here because it is added separately right after the
                // header.
                if (appInfoDes != null && appPackageName[i].equals(appInfoDes.getPackageName())) {
                    continue;
                }
                AppInfo appInfo = new AppInfo();
                appInfo.setName(AppUtils.getAppName(context, appPackageName[i]));
                appInfo.setPackageName(appPackageName[i]);

                String relativePath = WidgetFileUtils.getIconsPng11(appPackageName[i]);
                appInfo.setIcon(getIconPath(relativePath));
                appInfoRecommend.add(appInfo);
            }
        }

        // The header is added only when at least one entry will follow it, so the list is either
        // empty or starts with a header.
        if (appInfoDes != null || (appInfoDes == null && appInfoRecommend.size() > 0)) {
            appChoiceList.add(AppInfo.getAppInfoDes(getResources().getString(StringIds.pop_app_choose_common_app)));
            if (appInfoDes != null) {
                appChoiceList.add(appInfoDes);
            }
        }

        appChoiceList.addAll(appInfoRecommend);

        //每四个一行,窗口都给满
        if (appChoiceList.size() > 1) {
            // Padding counts items after the header. Example: header plus 5 apps gives (6 - 1) % 4
            // = 1, so 3 blank placeholders are added and the list grows to 9.
            int residue = (appChoiceList.size() - 1) % 4;
            if (residue != 0) {
                int complement = 4 - residue;
                for (int i = 0; i < complement; i++) {
                    appChoiceList.add(AppInfo.getAppInfoDefault(""));
                }
            }
            //设置圆角角标
            int end = appChoiceList.size() - 1;
            if (end == 4) {
                for (int i = 0; i < end; i++) {
                    int index_tmp;
                    if (i == 0) {
                        index_tmp = 7;
                    } else if (i == 3) {
                        index_tmp = 8;
                    } else {
                        index_tmp = 1;
                    }
                    appChoiceList.get(i + 1).setType(index_tmp);
                }
            } else {
                for (int i = 0; i < end; i++) {
                    int index_corner;
                    if (i == 0) {
                        index_corner = 3;
                    } else if (i == 3) {
                        index_corner = 4;
                    } else if (i == end - 4) {
                        index_corner = 5;
                    } else if (i == end - 1) {
                        index_corner = 6;
                    } else {
                        index_corner = 1;
                    }
                    // Guards the get(i + 1) call: i runs only to end - 1, and end + 1 equals the
                    // list size.
                    if ((i + 1) < appChoiceList.size()) {
                        appChoiceList.get(i + 1).setType(index_corner);
                    }
                }
            }
        }

        // Each scanned app gets an icon: a listed system or common package uses its mapped asset
        // name, and anything else gets a random icon.
        List<AppInfo> appList = AppUtils.scanLocalInstallAppList(context);

        if (appList != null && appList.size() > 0) {
            for (int i = 0; i < appList.size(); i++) {
                int sysIndex = -1;
                // The loop has no break, so if a package appeared twice in defaultPackage the last
                // matching index would be used.
                for (int j = 0; j < defaultPackage.length; j++) {
                    String packageName = defaultPackage[j];
                    if (packageName.equals(appList.get(i).getPackageName())) {
                        sysIndex = j;
                    }
                }
                //系统应用
                if (sysIndex >= 0) {
                    String relativePath = WidgetFileUtils.getIconsPng11(iconPath[sysIndex]);
                    appList.get(i).setIcon(getIconPath(relativePath));
                } else {
                    //第三方应用,随机图标
                    String relativePath = WidgetFileUtils.getIconsPng11Random();
                    appList.get(i).setIcon(getIconPath(relativePath));
                }
            }
        }

        // The letter-grouped section is built only when the common section is non-empty; with no
        // recommended app installed and no current app, the chooser shows no installed-app list.
        if (appChoiceList.size() > 0 && appList != null && appList.size() > 0) {
            List<AppInfo> sysList = new ArrayList<>();
            sysList.addAll(appChoiceList);
            // Drops the header so that only app and placeholder cells are matched; removeAll uses
            // AppInfo.equals to remove scanned apps already shown in the common section.
            sysList.remove(0);
            appList.removeAll(sysList);

            if (appList.size() > 0) {
                // Groups come from consecutive runs of the same first pinyin character in the
                // sorted order. Every app needs a non-empty pinyin, or charAt(0) throws.
                Collections.sort(appList);
                // Counts the apps in the current letter group. padListToRow pads that group to a
                // full row and returns 0, so the count restarts for the next letter.
                int lastIndex = 0;
                String s = "A";
                for (int i = 0; i < appList.size(); i++) {
                    AppInfo appInfo = appList.get(i);
                    if (i == 0) {
                        char pin = appInfo.getPinyin().charAt(0);
                        s = String.valueOf(pin);
                        appChoiceList.add(AppInfo.getAppInfoDes(s));
                    } else {
                        String c_tmp = String.valueOf(appInfo.getPinyin().charAt(0));
                        if (!TextUtils.equals(c_tmp, s)) {
                            //添加字母之前,填充字母下面的空白位
                            lastIndex = padListToRow(appChoiceList, lastIndex);
                            //添加新字母
                            char pin = appInfo.getPinyin().charAt(0);
                            s = String.valueOf(pin);
                            appChoiceList.add(AppInfo.getAppInfoDes(s));
                        }
                    }
                    lastIndex++;
                    appChoiceList.add(appInfo);
                    //最后一个
                    if (i == appList.size() - 1) {
                        lastIndex = padListToRow(appChoiceList, lastIndex);
                    }
                }
            }
        }

        //设置为4列
        rv_app_choose.addItemDecoration(new GridSpaceDecoration(4));
        // Four columns match the row padding above; AppSpanSizeLookup decides how many spans each
        // entry (for example a letter header) takes.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setSpanSizeLookup(new AppSpanSizeLookup(this));
        rv_app_choose.setLayoutManager(gridLayoutManager);

        AppChooseAdapter appChooseAdapter = new AppChooseAdapter(context, appChoiceList);
        appChooseAdapter.listener = new WidgetAListener(this);
        rv_app_choose.setAdapter(appChooseAdapter);

        popview.findViewById(ViewIds.ibtn_back_pop).setOnClickListener(this);
        popview.findViewById(ViewIds.ibtn_ok_pop).setOnClickListener(this);

        //生成窗口
        popupWindow = PopWindowUtils.getInstance().makePopupWindow(context, width, height, popview, 0)
                .showLocationWithAnimation(context, control.rootView, 0, 0, EditorAnimations.bottom_dialog_in);
    }

    /**
     * 补齐最后一行
     */
    public final int padListToRow(List<AppInfo> appChoiceList, int lastIndex) {
        int residueNum = lastIndex % 4;
        if (residueNum != 0) {
            int complement = 4 - residueNum;
            for (int i = 0; i < complement; i++) {
                appChoiceList.add(AppInfo.getAppInfoDefault(""));
                lastIndex++;
            }
        }
        // After padding, lastIndex equals the group's cell count, so index points at the group's
        // first cell, just after its letter header.
        residueNum = lastIndex;
        int index = appChoiceList.size() - residueNum;
        //设置圆角角标
        int newIndex = 0;
        if (residueNum == 4) {
            for (int i = 0; i < residueNum; i++) {
                if (i == 0) {
                    newIndex = 7;
                } else if (i == 3) {
                    newIndex = 8;
                } else {
                    newIndex = 1;
                }
                if ((index + i) < appChoiceList.size()) {
                    appChoiceList.get(index + i).setType(newIndex);
                }
            }
        } else {
            for (int i = 0; i < residueNum; i++) {
                if (i == 0) {
                    newIndex = 3;
                } else if (i == 3) {
                    newIndex = 4;
                } else if (i == residueNum - 4) {
                    newIndex = 5;
                } else if (i == residueNum - 1) {
                    newIndex = 6;
                } else {
                    newIndex = 1;
                }
                if ((index + i) < appChoiceList.size()) {
                    appChoiceList.get(index + i).setType(newIndex);
                }
            }
        }
        // Always returns 0, which callers assign to their group counter to start the next group.
        return 0;
    }

    /**
     * Takes the first entry with chooseStatus 1, copies its name, package and icon into appFive at
     * position, sets that slot's type to 1 and clears its chosen flag, then loads the icon into
     * the slot view. The popup is dismissed whether or not a choice was found.
     */
    public final void applyChoiceList() {
        if (appChoiceList != null && appChoiceList.size() > 0) {
            for (int i = 0; i < appChoiceList.size(); i++) {
                AppInfo appInfo = appChoiceList.get(i);
                if (appInfo.getChooseStatus() == 1) {
                    appFive.get(position).setName(appInfo.getName());
                    appFive.get(position).setPackageName(appInfo.getPackageName());
                    appFive.get(position).setIcon(appInfo.getIcon());
                    appFive.get(position).setType(1);
                    appFive.get(position).setChooseStatus(0);

                    //特殊应用图标刷新状态
                    if (position == 3) {
                        appIv[3].setBackground(FileUtils.bitmap2Drawable(getIconPath(WidgetFileUtils.getIconsPng11Bg())));
                    }

                    //加载图标
                    DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;
                    RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder)
                            Glide.with(context)
                                    .load(appFive.get(position).getIcon())
                                    .skipMemoryCache(true))
                                    .diskCacheStrategy(diskCacheStrategy);
                    requestBuilder.into(appIv[position]);

                    //MobclickAgent--START
                    MobclickAgent.onEvent(WallpaperUtils2.application, "Wallpaper_Edit_Theme_App_YYN");
                    LogUtils.e("--MobclickAgent--Wallpaper_Edit_Theme_App_YYN");
                    //MobclickAgent--END
                    break;
                }
            }
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Slot index shared between showAppChoice (sets it) and applyChoiceList (writes into it).
     */
    public int position = 0;

    /**
     * Copies the slot's icon path, cut from "icons/1x1/" to the end, into the node, tagged with
     * the package. Example: "/base/icons/1x1/a.png" becomes "icons/1x1/a.png". The node stays
     * unchanged when the marker is missing or sits at index 0.
     */
    public final void updateIconNode(int position, IconNode iconNode) {
        if (appFive.get(position) == null || TextUtils.isEmpty(appFive.get(position).getIcon())) {
            return;
        }
        String icon = appFive.get(position).getIcon();
        int start = icon.indexOf("icons/1x1/");
        int end = icon.length();
        if (start > 0 && end > start) {
            String path = icon.substring(start, end);
            iconNode.setIconPath(path);
            iconNode.setTag(appFive.get(position).getPackageName());
        }
    }

    /**
     * Returns "" when there is no controller or no currentValue. Such empty icons are then skipped by
     * updateIconNode.
     */
    public final String getIconPath(String relativePath) {
        // Icon paths are the controller's currentValue with relativePath appended directly, so any
        // separator must already be part of one of them.
        WidgetController widgetController = control;
        if (widgetController != null && !TextUtils.isEmpty(widgetController.currentValue)) {
            return control.currentValue + relativePath;
        }
        return "";
    }

    public long startTime = 0;

    /**
     * Item decoration that sets every offset to zero, so grid cells touch with no spacing.
     */
    public static class GridSpaceDecoration extends RecyclerView.ItemDecoration {
        public GridSpaceDecoration(int spanCount) {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int index = parent.getChildAdapterPosition(view);
            super.getItemOffsets(outRect, view, parent, state);
            Resources res = view.getContext().getResources();
            int mutualHorizontal = 0;
            int mutualVertical = 0;
            outRect.left = mutualHorizontal;
            outRect.top = mutualVertical;
            outRect.right = mutualHorizontal;
            outRect.bottom = mutualVertical;
        }
    }


    public String[] hourLabels;
    public String[] monthLabels;
    public String[] dayLabels;
    public String[] weekLabels;
    public boolean initialized = true;
}
