/*
 * Renders the type-B theme into one RemoteViews for the combined widget. isThemeValid reads the
 * theme's JSON config, stores the theme directory and calls updateUi. updateUi builds a
 * clock-and-date row, a day countdown, a battery tile and two scan shortcuts from PNG files under
 * that directory, then pushes the views to the widget. Numbers are drawn as one image per digit,
 * each chosen by the digit's value. Decoded bitmaps go into a static cache keyed by absolute path
 * and shared by all instances; updateUi empties it whenever the theme directory differs from the
 * static path recorded on the previous call.
 */
package app.widget.theme2;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.jalmelio.widget.combined.CombinedWidgetProvider;
import com.jalmelio.widget.combined.entity.WidgetThemePkgCfg;
import com.jalmelio.widget.combined.entity.btype.CfgWidgetB;
import com.jalmelio.widget.utils.CommUtil;
import com.jalmelio.widget.utils.LogUtils;
import com.jalmelio.widget.utils.SimpleDateUtils;
import com.jalmelio.widget.utils.SpfUtils;
import com.jalmelio.widget.utils.TimeUtils;
import com.jalmelio.widget.utils.WidgetPreference;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import app.helper.AppHelper;
import app.drawable.EditorLayouts;
import app.drawable.ViewIds;
import app.widget.intent.WidgetPendingIntents;
import app.widget.theme.ThemeType;

/**
 * Extends ThemeApplier with CfgWidgetB as the config type, so currentConfig exposes the R1, R2 and
 * R4 sections read below.
 */
public class BTypeWidgetApplier extends ThemeApplier<CfgWidgetB> {


    /**
     * Read once at construction from the display metrics.
     */
    public int screenWidth;
    /**
     * Full width of the clock row and of the countdown row; the second row uses half of it.
     */
    public int rowWidth;
    /**
     * Height of the clock row at a 900:360 ratio to rowWidth; it also picks the top paddings
     * chosen later in updateUi.
     */
    public int rowHeight;
    /**
     * Five countdown digit slots, with index 0 holding the rightmost digit; the day count is
     * capped at 55555 so it never needs more than these five.
     */
    public int[] countdownViewIds = {
            ViewIds.iv_countdown01,
            ViewIds.iv_countdown02,
            ViewIds.iv_countdown03,
            ViewIds.iv_countdown04,
            ViewIds.iv_countdown05
    };

    /**
     * Filled in array order from characters 0 to 3 of the hms string, each read as a digit.
     */
    public static int[] hourMinuteViewIds = {ViewIds.iv_hour01, ViewIds.iv_hour02, ViewIds.iv_minute01, ViewIds.iv_minute02};
    /**
     * Filled in array order from the first eight characters of the ymd string: four year slots,
     * then two month slots, then two day slots.
     */
    public static int[] dateViewIds = {
            ViewIds.iv_year01, ViewIds.iv_year02, ViewIds.iv_year03, ViewIds.iv_year04,
            ViewIds.iv_month01, ViewIds.iv_month02,
            ViewIds.iv_day01, ViewIds.iv_day02
    };
    /**
     * Battery digit slots, with index 0 holding the rightmost digit of the percentage; three slots
     * cover values up to 100.
     */
    public static int[] qualityViewIds = {
            ViewIds.iv_qualitydown01,
            ViewIds.iv_qualitydown02,
            ViewIds.iv_qualitydown03
    };

    /**
     * Static and shared by every instance across calls; entries hold bitmaps already scaled for
     * this layout, so a later lookup gets whatever size the first caller stored.
     */
    public final static HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Absolute path of the theme directory rendered last; static like the cache so the two stay in
     * step across instances.
     */
    public static String currentThemeDirPath;
    /**
     * Set by isThemeValid; updateUi and resolveThemePath need it set first.
     */
    public File themeDir;

    /**
     * rowWidth leaves 55dp of horizontal margin and rowHeight keeps a 900:360 ratio: on a
     * 1080-pixel screen where dp2px(55) returns 165, rowWidth is 915 and rowHeight is (int)(915 *
     * 360 / 900) = 366.
     */
    public BTypeWidgetApplier(Context context) {
        super(context, ThemeType.TYPE_B);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        rowWidth = screenWidth - CommUtil.dp2px(55);
        rowHeight = (int) (rowWidth * 1.0f * 360 / 900);
    }


    /**
     * Returns null on a miss, which callers treat as the cue to load the file themselves.
     */
    public static Bitmap getCachedBitmap(String key) {
        return bitmapCache.get(key);
    }

    /**
     * Besides checking, this loads the config into currentConfig and renders the widget.
     * type_config.json supplies the CfgWidgetB; when that config has no package config,
     * config.json is read and attached. Returns true only when updateUi ran to the end. A null
     * config gives false, and any exception thrown while loading or rendering is logged and also
     * gives false; for example, if loadPkgCfg returns null, the setLayoutId call throws.
     */
    @Override
    public boolean isThemeValid(File themeDir) {
        Log.i("widget-debug", "Applier=====bindData====ApplyB==");

        try {
            String typeConfigPath = new File(themeDir, "type_config.json").getAbsolutePath();
            currentConfig = loadWidgetCfg(typeConfigPath, CfgWidgetB.class);
            if (currentConfig == null) {
                return false;
            }

            WidgetThemePkgCfg themePkgCfg = currentConfig.getThemePkgCfg();
            if (themePkgCfg == null) {
                Log.i("widget-debug", "Applier=====bindData====themePkgCfg=======null==");
                String themePkgCfgPath = new File(themeDir, "config.json").getAbsolutePath();
                themePkgCfg = loadPkgCfg(themePkgCfgPath);
                LogUtils.i("widget-log", "themePkgCfg=" + themePkgCfg);
                themePkgCfg.setLayoutId(1);
                currentConfig.setThemePkgCfg(themePkgCfg);
            }
            // Layout id 1 is set on every load, whether the package config came from
            // type_config.json or config.json.
            themePkgCfg.setLayoutId(1);
            // Must be assigned before updateUi, which resolves every image path against it.
            this.themeDir = themeDir;
            updateUi();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("widget-log", "error widget bind data = " + Log.getStackTraceString(e));
        }
        return false;
    }


    /**
     * Builds the whole widget in one pass from currentConfig and themeDir, so both must already be
     * loaded. Each image is looked up in bitmapCache by absolute path and loaded only on a miss.
     * The finished views go out in a single updateAppWidget call.
     */
    public final void updateUi() {

        // True when the directory differs from the one rendered last, which includes the first
        // call while currentThemeDirPath is still null.
        boolean isSameTheme = !themeDir.getAbsolutePath().equals(currentThemeDirPath);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), EditorLayouts.widget_content_layout_typeb);

        Log.i("widget-debug", "Applier=====bindData====widget_content_layout_typeb=====bbb====");
        // The guide tip stays visible, and opens the guide when tapped, until CommUtil reports
        // that it has been shown.
        boolean hasShow = CommUtil.hasShowTip(context);
        LogUtils.e("widget-log", "updateUi hasShowTip=" + hasShow);
        if (hasShow) {
            remoteViews.setViewVisibility(ViewIds.widget_tip, View.GONE);
        } else {
            remoteViews.setViewVisibility(ViewIds.widget_tip, View.VISIBLE);
            remoteViews.setOnClickPendingIntent(ViewIds.widget_tip, WidgetPendingIntents.createGuideClickIntent(context));
        }


        LogUtils.i("widget-log", "themeDir====" + themeDir);
        LogUtils.i("widget-log", "currentThemeDirPath=" + currentThemeDirPath);

        // Entries of the previous theme directory are dropped before the new theme's images are
        // loaded.
        if (isSameTheme) {
            LogUtils.e("widget-log", "=====================clear cache===========================");
            bitmapCache.clear();
        }
        LogUtils.e("widget-log", "=====================currentThemeDirPath======1=====================" + currentThemeDirPath);
        // Recorded after the comparison so the next call compares against this theme.
        currentThemeDirPath = themeDir.getAbsolutePath();
        LogUtils.e("widget-log", "=====================currentThemeDirPath=======2====================" + currentThemeDirPath);


        String path = "";
        Bitmap bitmap = null;
        // -1 marks the scale as not yet known; the clock digits need it even when the background
        // comes from the cache.
        float scale = -1;
        //第一行，时间，日期
        {
            Log.i("widget-debug", "===updateLine1=====widgetConfig=====" + currentConfig.toString());
            // The row-1 background is stretched to exactly rowWidth by rowHeight, ignoring its own
            // aspect ratio, and cached at that size.
            path = resolveThemePath(currentConfig.getR1().getBgPath());
            bitmap = getCachedBitmap(path);

            if (bitmap == null) {
                Bitmap originalbitmap = decodeBitmap(path);
                // Factor from the background file's pixel width to rowWidth; the digit images are
                // loaded with the same factor. If the file cannot be decoded, originalbitmap is
                // null, this line throws, and isThemeValid returns false.
                scale = rowWidth * 1.0f / originalbitmap.getWidth();
                int height = rowHeight;
                bitmap = scaleBitmap(originalbitmap, rowWidth, height);

                cacheBitmap(path, bitmap);
            }
            remoteViews.setBitmap(ViewIds.time_bg, "setImageBitmap", bitmap);

            // On a cache hit scale is still -1, so the original file is decoded again just to read
            // its width: with rowWidth 915 and a 1830-pixel background, scale is 0.5.
            if (Float.compare(scale, -1) == 0) {
                Bitmap originalBitmap = decodeBitmap(path);
                scale = rowWidth * 1.0f / originalBitmap.getWidth();
            }
            //时间
            {
                // A single Date feeds both strings, so the time and date digits come from the same
                // instant.
                Date date = new Date();
                String ymd = SimpleDateUtils.getymd(date);
                String hms = SimpleDateUtils.gethms(date);

                // Clock images live under widget/clock_4x2/time, /date and /week, each digit named
                // by its value, such as time/7.png.
                String numberBgPathClock = resolveThemePath("widget/clock_4x2");

                Bitmap imageBmp = null;
                String imagePath;

                // Subtracting '0' turns each character into its value, so an hms string starting
                // with "0935" loads time/0.png, 9.png, 3.png and 5.png into the four slots.
                for (int i = 0; i < hourMinuteViewIds.length; i++) {
                    //时间
                    imagePath = AppHelper.concatMixed(numberBgPathClock, "/time/", hms.charAt(i) - '0', ".png");
                    imageBmp = getCachedBitmap(imagePath);
                    if (imageBmp == null) {
                        imageBmp = AppHelper.loadAndCacheBitmapWith(this, imagePath, scale, imagePath);
                    }
                    int imageBmpWidth = imageBmp.getWidth();
                    remoteViews.setBitmap(hourMinuteViewIds[i], "setImageBitmap", imageBmp);
                }
                imagePath = AppHelper.concat(numberBgPathClock, "/time/dot.png");
                imageBmp = getCachedBitmap(imagePath);
                if (imageBmp == null) {
                    imageBmp = AppHelper.loadAndCacheBitmapWith(this, imagePath, scale, imagePath);
                }
                int imageBmpWidth = imageBmp.getWidth();
                remoteViews.setBitmap(ViewIds.iv_colon_time, "setImageBitmap", imageBmp);
                remoteViews.setOnClickPendingIntent(ViewIds.ll_time, WidgetPendingIntents.createNodeTagIntent(context, "same_category_clock"));
                //日期
                remoteViews.setOnClickPendingIntent(ViewIds.ll_date_parent, WidgetPendingIntents.createNodeTagIntent(context, "same_category_calendar"));
                remoteViews.setViewPadding(ViewIds.ll_date_parent, 0, 0, 0, 0);
                Calendar mCalendar = Calendar.getInstance();
                // The weekday is computed in GMT+8 whatever the device zone; DAY_OF_WEEK minus 1
                // maps Sunday to 0 and Saturday to 6, selecting week/0.png to week/6.png.
                mCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                int week = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
                int ll_date_parentPaddingLeft = 0;
                LogUtils.e("widget-log", "--updateUI--" + "week=" + week + ",ll_date_parentPaddingLeft=" + ll_date_parentPaddingLeft);
                String weekPath = numberBgPathClock + "/week/" + week + ".png";
                imageBmp = getCachedBitmap(weekPath);
                if (imageBmp == null) {
                    imageBmp = AppHelper.loadAndCacheBitmapWith(this, weekPath, scale, weekPath);
                }
                remoteViews.setBitmap(ViewIds.iv_week, "setImageBitmap", imageBmp);

                // ymd must hold at least eight digit characters, or charAt throws and the render
                // fails.
                for (int i = 0; i < dateViewIds.length; i++) {
                    //日期
                    imagePath = AppHelper.concatMixed(numberBgPathClock, "/date/", ymd.charAt(i) - '0', ".png");
                    imageBmp = getCachedBitmap(imagePath);
                    if (imageBmp == null) {
                        imageBmp = AppHelper.loadAndCacheBitmapWith(this, imagePath, scale, imagePath);
                    }
                    remoteViews.setBitmap(dateViewIds[i], "setImageBitmap", imageBmp);
                }
                // The same dot image serves both date separators.
                imagePath = AppHelper.concat(numberBgPathClock, "/date/dot.png");
                imageBmp = getCachedBitmap(imagePath);
                if (imageBmp == null) {
                    imageBmp = AppHelper.loadAndCacheBitmapWith(this, imagePath, scale, imagePath);
                }
                remoteViews.setBitmap(ViewIds.iv_colon_yeardata, "setImageBitmap", imageBmp);
                remoteViews.setBitmap(ViewIds.iv_colon_data, "setImageBitmap", imageBmp);
            }
        }


        // These locals shadow the fields of the same names; code below that needs the full-row
        // sizes uses this.rowWidth and this.rowHeight.
        int rowHeight, rowWidth;
        long startTime;
        //第二行
        {
            // Half of the full row; the background is scaled to a square whose side is this half
            // minus 5dp.
            rowWidth = (this.rowWidth / 2);
            path = resolveThemePath(currentConfig.getR2().getBgPath());
            int margin = CommUtil.dp2px(5);
            rowHeight = rowWidth - CommUtil.dp2px(5);

            bitmap = getCachedBitmap(path);
            if (bitmap == null) {
                Bitmap originalbitmap = decodeBitmap(path);
                Bitmap result = scaleBitmap(originalbitmap, rowHeight, rowHeight);
                cacheBitmap(path, result);
            }

            //title
            String title = currentConfig.getR2().getTitle();
            // A start time of 0 means none is set; the countdown block then falls back to the
            // stored one.
            startTime = currentConfig.getR2().getStartTime();

            // An empty or null title sets empty text rather than leaving the layout's default
            // text.
            if (!TextUtils.isEmpty(title)) {
                remoteViews.setTextViewText(ViewIds.tv_countdown01, title);
            } else {
                remoteViews.setTextViewText(ViewIds.tv_countdown01, "");
            }

            WidgetThemePkgCfg themePkgCfg = currentConfig.getThemePkgCfg();
            // Color.parseColor throws on a null or malformed colour string; the exception is
            // swallowed and both texts keep the layout's colour.
            try {
                String color = themePkgCfg.getTitle().getFontColor();
                remoteViews.setTextColor(ViewIds.tv_countdown01, Color.parseColor(color));
                remoteViews.setTextColor(ViewIds.countdown_widget_name, Color.parseColor(color));
            } catch (Exception e) {
            }
        }

        // 第四行，倒数日
        {
            // Same R2 background path as the second row, shown at full rowWidth.
            path = resolveThemePath(currentConfig.getR2().getBgPath());
            Bitmap originalbitmap = null;
            scale = -1;
            bitmap = getCachedBitmap(path);
            if (bitmap == null) {
                originalbitmap = decodeBitmap(path);
                // On a miss the height follows the file's aspect ratio: a 1830 x 732 background
                // with rowWidth 915 gives scale 0.5 and height 366.
                scale = this.rowWidth * 1.0f / originalbitmap.getWidth();
                int height = (int) (originalbitmap.getHeight() * scale);
                Log.i("widget-debug-scale", "=======scale==========" + scale + "======folderBgBmp.getWidth()======" + originalbitmap.getWidth() + "===rowWidth====" + this.rowWidth);
                Log.i("widget-debug-scale", "=======scale=====height=====" + height);
                bitmap = scaleBitmap(originalbitmap, this.rowWidth, height);
                cacheBitmap(path, bitmap);
            }
            remoteViews.setBitmap(ViewIds.w_row4_bg, "setImageBitmap", bitmap);
            // Tapping the countdown background opens the editor for this applier's type.
            remoteViews.setOnClickPendingIntent(ViewIds.w_row4_bg, WidgetPendingIntents.createEnterEditIntent(context, type));


            // A cache hit leaves scale at -1, so the file is decoded again for its width, as in
            // the clock row.
            if (Float.compare(scale, -1) == 0) {
                Bitmap originalBitmap = decodeBitmap(path);
                scale = this.rowWidth * 1.0f / originalBitmap.getWidth();
            }

            //时间
            {
                String numberBgPath2 = resolveThemePath("widget/countdown_2x2");
                Bitmap numberBmp = null;
                String numberPath = null;

                // The countdown starts from the configured start date or else from a date saved in
                // preferences; the first time none is saved, today is stored, so start and end are
                // the same date on that call.
                long startDate = startTime;
                if (startDate == 0) {
                    long sp = SpfUtils.getStartTime(context);
                    if (sp == 0) {
                        SpfUtils.setStartTime(context, Long.parseLong(SimpleDateUtils.getymd(new Date())));
                    }
                    startDate = SpfUtils.getStartTime(context);
                }

                // Today's ymd string read as a number and passed back as a string to daysBetween,
                // so a configured start time must use the same digit layout.
                long endDate = Long.parseLong(SimpleDateUtils.getymd(new Date()));

                long time = 0;
                // A ParseException leaves time at 0, which draws a single 0.
                try {
                    time = TimeUtils.daysBetween(String.valueOf(endDate), String.valueOf(startDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Dropping the sign gives dates on either side of today the same positive day
                // count.
                if (time < 0) {
                    time = -time;
                }

                // Capping at 55555 keeps the count to five digits, one per slot.
                if (time > 55555) {
                    time = 55555;
                }

                LogUtils.e("updateLine4--time=" + time);
                String countDownStr = String.valueOf(time);
                LogUtils.e("updateLine4--countDownStr=====" + countDownStr);
                if (!TextUtils.isEmpty(countDownStr)) {
                    // Digits are written right to left: slot i gets the i-th digit from the end,
                    // so 123 puts 3 in slot 0, 2 in slot 1 and 1 in slot 2.
                    for (int i = 0; i < countDownStr.length(); i++) {
                        AppHelper.logErrorInt("updateLine4--countDownStr===i==", i);

                        remoteViews.setViewVisibility(countdownViewIds[i], View.VISIBLE);
                        //时间
                        numberPath = AppHelper.concatMixed(numberBgPath2, "/number/", countDownStr.charAt(countDownStr.length() - 1 - i) - '0', ".png");
                        numberBmp = getCachedBitmap(numberPath);
                        if (numberBmp == null) {
                            numberBmp = AppHelper.loadAndCacheBitmapWith(this, numberPath, scale, numberPath);
                        }
                        remoteViews.setBitmap(countdownViewIds[i], "setImageBitmap", numberBmp);

                        // Unlike the digits, the day unit image is decoded at file size on a miss.
                        String month = numberBgPath2 + "/number/day.png";

                        numberBmp = getCachedBitmap(month);
                        if (numberBmp == null) {
                            numberBmp = decodeBitmap(month);
                            cacheBitmap(month, numberBmp);
                        }
                        remoteViews.setBitmap(ViewIds.count_down_unit, "setImageBitmap", numberBmp);
                    }
                }

                // Slots beyond the digit count are set to GONE; with 123, slots 3 and 4 are
                // hidden.
                if (TextUtils.isEmpty(countDownStr) || (!TextUtils.isEmpty(countDownStr) && countDownStr.length() < countdownViewIds.length)) {
                    if (!TextUtils.isEmpty(countDownStr) && countDownStr.length() < countdownViewIds.length) {
                        for (int i = countDownStr.length(); i < countdownViewIds.length; i++) {
                            remoteViews.setViewVisibility(countdownViewIds[i], View.GONE);
                        }
                    }

                }
            }

            int parentPaddingTop;
            int ll_countdownPaddingRight = 0;
            AppHelper.logAppendInt(AppHelper.newBuilder("=======scale=====rowWidth====="), this.rowWidth, "widget-debug-scale");

            // The 4dp top padding applies only when the full row height exceeds 370 px, and the
            // 8dp right padding only when the full row width is under 920 px; the thresholds are
            // raw pixels while the paddings are in dp.
            if (this.rowHeight > 370) {
                parentPaddingTop = CommUtil.dp2px(4);
            } else {
                parentPaddingTop = 0;
            }

            if (this.rowWidth < 920) {
                ll_countdownPaddingRight = CommUtil.dp2px(8);
            }

            AppHelper.logAppendInt(new StringBuilder().append("parentPaddingTop==============").append(parentPaddingTop).append("=======rowHeight==="), this.rowHeight, "widget-debug");
            remoteViews.setViewPadding(ViewIds.ll_countdown_all, 0, parentPaddingTop, 0, 0);
            remoteViews.setViewPadding(ViewIds.ll_countdown, 0, 0, ll_countdownPaddingRight, 0);
        }

        //属于第二行，电池
        {
            int qualityPaddingLeft = CommUtil.dp2px(10);
            int percentPaddingLeft = CommUtil.dp2px(11);

            // The percentage comes from a stored preference and defaults to 0.
            int ratio = WidgetPreference.getInstance().getInt("applied_widget_typeb_quality", 0);
            Log.i("widget-debug", "==ApplierB===WidgetSprfUtil====ratio=====" + ratio);
            String numberBgPath3 = resolveThemePath("widget/battery_2x1");
            // 按电量区间选择背景图
            int bgId = 80;
            if (ratio >= 20) {
                if (19 < ratio && ratio < 40) {
                    bgId = 40;
                } else if (39 < ratio && ratio < 60) {
                    bgId = 60;
                } else if (59 < ratio && ratio < 80) {
                    bgId = 80;
                } else if (79 < ratio && ratio < 101) {
                    bgId = 100;
                } else {
                    bgId = 20;
                }
            } else {
                bgId = 20;
            }

            // Battery images are cached at their file size with no scaling.
            path = AppHelper.concatMixed(numberBgPath3, "/bg/", bgId, ".png");
            bitmap = getCachedBitmap(path);
            if (bitmap == null) {
                Bitmap oribitmap = decodeBitmap(path);
                bitmap = oribitmap;
                cacheBitmap(path, bitmap);
            }
            remoteViews.setBitmap(ViewIds.w_row2_n2_quantity_bg, "setImageBitmap", bitmap);
            remoteViews.setOnClickPendingIntent(ViewIds.w_row2_n2_quantity_bg, WidgetPendingIntents.createNodeTagIntent(context, "same_category_batterysetting"));

            String ratioStr = String.valueOf(ratio);
            String imagePath;
            if (!TextUtils.isEmpty(ratioStr)) {
                // All three slots are hidden first, then one is shown per digit, filled right to
                // left as in the countdown, so 7 shows one slot and 100 shows three.
                remoteViews.setViewVisibility(qualityViewIds[0], View.GONE);
                remoteViews.setViewVisibility(qualityViewIds[1], View.GONE);
                remoteViews.setViewVisibility(qualityViewIds[2], View.GONE);
                for (int i = 0; i < ratioStr.length(); i++) {
                    AppHelper.logInfoPair("==ApplierB===WidgetSprfUtil====ratioStr=====", ratioStr, "widget-debug");
                    remoteViews.setViewVisibility(qualityViewIds[i], View.VISIBLE);
                    imagePath = AppHelper.concatMixed(numberBgPath3, "/number/", ratioStr.charAt(ratioStr.length() - 1 - i) - '0', ".png");
                    bitmap = getCachedBitmap(imagePath);
                    if (bitmap == null) {
                        bitmap = decodeBitmap(imagePath);
                        cacheBitmap(imagePath, bitmap);
                    }

                    remoteViews.setBitmap(qualityViewIds[i], "setImageBitmap", bitmap);


                    String imagePath1 = numberBgPath3 + "/number/dot.png";

                    bitmap = getCachedBitmap(imagePath1);
                    if (bitmap == null) {
                        // The percent image is passed a scale of -1, while the digit images above
                        // are decoded directly.
                        bitmap = AppHelper.loadAndCacheBitmapWith(this, imagePath1, -1, imagePath1);
                    }
                    remoteViews.setBitmap(ViewIds.quality_down_unit, "setImageBitmap", bitmap);
                }
            }

            int parentPaddingTop;
            // Top padding is 4dp when the full row height exceeds 300 px and 0 otherwise, and
            // exactly 244 px overrides it to 10dp.
            if (this.rowHeight > 300) {
                parentPaddingTop = CommUtil.dp2px(4);
            } else {
                parentPaddingTop = 0;
            }

            if (this.rowHeight == 244) {
                parentPaddingTop = CommUtil.dp2px(10);
            }
            Log.i("widget-debug", "=====rowHeight=========" + this.rowHeight);
            AppHelper.logAppendInt(new StringBuilder().append("parentPaddingTop==============").append(parentPaddingTop).append("=======rowHeight==="), this.rowHeight, "widget-debug");
            remoteViews.setViewPadding(ViewIds.ll_quality_display, 0, parentPaddingTop, 0, 0);
        }

        //扫一扫
        {
            Bitmap alipayBitmap, wetpayBitmap;
            String alipayPath, wetpayPath;

            //支付宝
            Log.i("widget-debug", "widgetConfig.getR4().getAlipay()===========" + currentConfig.getR4().getAlipaybg());
            // Scan icon paths come from the R4 section and are loaded with a scale of 1.0f rather
            // than the row scale.
            alipayPath = resolveThemePath(currentConfig.getR4().getAlipaybg());

            alipayBitmap = getCachedBitmap(alipayPath);
            if (alipayBitmap == null) {
                alipayBitmap = AppHelper.loadAndCacheBitmapWith(this, alipayPath, 1.0f, alipayPath);
            }
            remoteViews.setBitmap(ViewIds.w_row2_n3_icon, "setImageBitmap", alipayBitmap);
            remoteViews.setOnClickPendingIntent(ViewIds.w_row2_n3_icon, WidgetPendingIntents.createNodeTagIntent(context, "same_category_alipayscan"));

            //微信支付
            wetpayPath = resolveThemePath(currentConfig.getR4().getWetpaybg());

            wetpayBitmap = getCachedBitmap(wetpayPath);
            if (wetpayBitmap == null) {
                wetpayBitmap = AppHelper.loadAndCacheBitmapWith(this, wetpayPath, 1.0f, wetpayPath);
            }
            remoteViews.setBitmap(ViewIds.w_row2_n4_icon, "setImageBitmap", wetpayBitmap);
            remoteViews.setOnClickPendingIntent(ViewIds.w_row2_n4_icon, WidgetPendingIntents.createNodeTagIntent(context, "same_category_wechatscan"));


            // Same colour handling as the countdown title: a bad or missing colour leaves the
            // layout's default.
            WidgetThemePkgCfg themePkgCfg = currentConfig.getThemePkgCfg();
            try {
                String color = themePkgCfg.getTitle().getFontColor();

                remoteViews.setTextColor(ViewIds.w_row2_n3_scan_name, Color.parseColor(color));
                remoteViews.setTextColor(ViewIds.w_row2_n4_scan_name, Color.parseColor(color));
            } catch (Exception e) {
            }
        }


        appWidgetManager.getAppWidgetIds(new ComponentName(context, CombinedWidgetProvider.class));
        // Passing a ComponentName applies these views to every placed instance of
        // CombinedWidgetProvider.
        appWidgetManager.updateAppWidget(new ComponentName(context, CombinedWidgetProvider.class), remoteViews);
    }

    /**
     * Joins a theme-relative path onto themeDir and returns it as an absolute path; the result is
     * also the cache key, so one file maps to one cache entry.
     */
    public final String resolveThemePath(String path) {
        return new File(themeDir, path).getAbsolutePath();
    }


    /**
     * Null keys and null bitmaps are skipped, so a failed decode stays out of the cache and is
     * retried on the next lookup.
     */
    public static void cacheBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            bitmapCache.put(key, bitmap);
        }
    }

    /**
     * Scales to the exact size given, without filtering. On an exception or OutOfMemoryError the
     * input bitmap is returned unchanged, and a null input comes back as null.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Bitmap retBmp = bitmap;
        try {
            retBmp = Bitmap.createScaledBitmap(bitmap, width, height, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
        return retBmp;
    }

    /**
     * Multiplies both sides by scale and truncates, so a 300 x 120 bitmap at 0.5 becomes 150 x 60;
     * a side truncated to 0 makes createScaledBitmap throw, and the input is returned.
     */
    public final Bitmap scaleBitmapByFactor(Bitmap bitmap, float scale) {
        Bitmap retBmp = bitmap;
        try {
            retBmp = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), false);
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
        return retBmp;
    }

    /**
     * Returns null when BitmapFactory cannot decode the file, and also when decoding throws or
     * runs out of memory.
     */
    public final Bitmap decodeBitmap(String path) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
        return bitmap;
    }
}
