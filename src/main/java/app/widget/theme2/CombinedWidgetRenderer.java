/*
 * Renders a four-row home-screen widget for one theme directory into a single RemoteViews and
 * pushes it to every instance of the combined widget provider. Row one shows clock and date
 * digits, row two and row three show icon nodes, and row four shows a remark with a day countdown.
 * All of these images come from files in the theme. Each image is decoded, scaled against the
 * content width, and kept in a static cache keyed by its absolute path. The cache is emptied when
 * the theme directory changes. isThemeValid loads the theme's configuration and sets themeDir, and
 * only then calls updateViews, which needs both.
 */
package app.widget.theme2;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import app.drawable.EditorLayouts;
import app.drawable.ViewIds;
import app.widget.intent.WidgetPendingIntents;
import app.widget.theme.ThemeType;

import com.jalmelio.widget.combined.CombinedWidgetProvider;
import com.jalmelio.widget.combined.entity.CfgWidgetA;
import com.jalmelio.widget.combined.entity.IconNode;
import com.jalmelio.widget.combined.entity.NodeEntity;
import com.jalmelio.widget.combined.entity.WidgetThemePkgCfg;
import com.jalmelio.widget.intent.WidgetTransActivity;
import com.jalmelio.widget.utils.CommUtil;
import com.jalmelio.widget.utils.LogUtils;
import com.jalmelio.widget.utils.SimpleDateUtils;
import com.jalmelio.widget.utils.SpfUtils;
import com.jalmelio.widget.utils.TimeUtils;

import java.io.File;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Renders theme type A using the configuration, context, widget manager and type fields inherited
 * from ThemeApplier.
 */
public class CombinedWidgetRenderer extends ThemeApplier<CfgWidgetA> {

    /**
     * The order matters: index i is filled from character i of the time string, so the first two
     * views take the hour digits and the last two take the minute digits.
     */
    public static int[] timeDigitIds = {ViewIds.iv_hour01, ViewIds.iv_hour02, ViewIds.iv_minute01, ViewIds.iv_minute02
    };
    /**
     * Filled the same way from the month-day string: month digits first, then day digits.
     */
    public static int[] dateDigitIds = {ViewIds.iv_month01, ViewIds.iv_month02, ViewIds.iv_day01, ViewIds.iv_day02};

    /**
     * The countdown is placed right to left: index 0 holds the units digit and index 4 the
     * ten-thousands digit. The cap of 55555 on the day count depends on there being exactly five
     * slots.
     */
    public int[] countdownDigitIds = {ViewIds.iv_countdown01, ViewIds.iv_countdown02, ViewIds.iv_countdown03,
            ViewIds.iv_countdown04, ViewIds.iv_countdown05};

    //content width
    public int contentWidth;
    //screen width
    public int screenWidth;

    /**
     * Height of the row-one banner, kept at a 900:240 width-to-height ratio of contentWidth.
     */
    public int bannerHeight;
    /**
     * Theme root that every relative asset path is resolved against; it must be set before
     * updateViews runs.
     */
    public File themeDir;
    /**
     * Static, so it remembers across instances which theme last filled bitmapCache.
     */
    public static String currentThemeDirPath;
    /**
     * Static cache shared by all renderers, keyed by absolute file path and holding bitmaps that
     * are already scaled. It is only cleared when the theme directory changes, so an entry keeps
     * the size that was computed when it was first stored.
     */
    public static final HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    /**
     * Returns null when the path has not been cached, and callers use that null as the signal to
     * decode and scale the file.
     */
    public static Bitmap getCachedBitmap(String key) {
        return bitmapCache.get(key);
    }

    public CombinedWidgetRenderer(Context context) {
        super(context, ThemeType.TYPE_A);
        // For example, with a 1080-pixel screen where 55 dp comes to 165 px, contentWidth is 915
        // and bannerHeight is 915 * 240 / 900 = 244.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        contentWidth = screenWidth - CommUtil.dp2px(55);
        bannerHeight = (int) (contentWidth * 1.0f * 240 / 900);
    }

    @Override
    public boolean isThemeValid(File theme) {
        try {
            // Reads type_config.json from the theme root into the configuration type used by this
            // renderer.
            CfgWidgetA cfgA = loadWidgetCfg(new File(theme, "type_config.json").getAbsolutePath(), CfgWidgetA.class);
            // The configuration is stored before the null check, so a failed load leaves
            // currentConfig null.
            currentConfig = cfgA;
            if (cfgA == null) return false;
            // When type_config.json carries no package configuration, it is filled in from the
            // theme's config.json instead.
            if (cfgA.getThemePkgCfg() == null) {
                WidgetThemePkgCfg widgetThemePkgCfg = loadPkgCfg(new File(theme, "config.json").getAbsolutePath());
                LogUtils.i("widget-log", "themePkgCfg=" + widgetThemePkgCfg);
                cfgA.setThemePkgCfg(widgetThemePkgCfg);
            }
            // themeDir has to be assigned before updateViews, because every path and the
            // cache-clearing test rely on it.
            themeDir = theme;
            updateViews();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("widget-log", "error widget bind data = " + Log.getStackTraceString(e));
            return false;
        }
    }

    public final void updateViews() {
        // This is compared before currentThemeDirPath is overwritten further down. On the first
        // call the static path is null, so the comparison counts as a change.
        boolean themeChanged = !themeDir.getAbsolutePath().equals(currentThemeDirPath);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), EditorLayouts.widget_content_layout);
        boolean hasShowTip = CommUtil.hasShowTip(context);
        LogUtils.e("widget-log", "updateUi hasShowTip=" + hasShowTip);

        // The tip view is shown with a guide click intent until CommUtil reports the tip as
        // already shown, and after that it is hidden.
        if (hasShowTip) {
            remoteViews.setViewVisibility(ViewIds.widget_tip, View.GONE);
        } else {
            remoteViews.setViewVisibility(ViewIds.widget_tip, View.VISIBLE);
            remoteViews.setOnClickPendingIntent(ViewIds.widget_tip, WidgetPendingIntents.createGuideClickIntent(context));
        }

        Bitmap bitmap;
        Bitmap rawBgBitmap;

        String bgPath;
        LogUtils.i("widget-log", "themeDir====" + "" + themeDir);
        LogUtils.i("widget-log", "currentThemeDirPath=" + currentThemeDirPath);

        // Cached bitmaps belong to one theme's files and scale, so switching themes drops all of
        // them.
        if (themeChanged) {
            LogUtils.e("widget-log", "=====================clear cache===========================");
            bitmapCache.clear();
        }

        LogUtils.e("widget-log", "=====================currentThemeDirPath======1=====================" + currentThemeDirPath);
        currentThemeDirPath = themeDir.getAbsolutePath();
        LogUtils.e("widget-log", "=====================currentThemeDirPath=======2====================" + currentThemeDirPath);

        // -1 marks that the scale was not computed in this pass; the check below fills it in when
        // the background came from the cache.
        float scaleBgR1 = -1.0f;
        bgPath = resolveThemePath(currentConfig.getR1().getBgPath());
        bitmap = getCachedBitmap(bgPath);
        if (bitmap == null) {
            rawBgBitmap = decodeBitmap(bgPath);
            // Ratio of the content width to the unscaled background width. For example, a
            // 1800-pixel-wide asset with contentWidth 915 gives about 0.508. Every row-one digit
            // is scaled by the same ratio so it matches the background artwork.
            scaleBgR1 = contentWidth * 1.0f / rawBgBitmap.getWidth();
            bitmap = scaleBitmap(rawBgBitmap, contentWidth, bannerHeight);
            putCachedBitmap(bgPath, bitmap);
        }
        remoteViews.setBitmap(ViewIds.time_bg, "setImageBitmap", bitmap);

        // On a cache hit only the scaled background is available, so the original file is decoded
        // again to recover its width for the ratio.
        if (Float.compare(scaleBgR1, -1.0f) == 0) {
            rawBgBitmap = decodeBitmap(bgPath);
            scaleBgR1 = contentWidth * 1.0f / rawBgBitmap.getWidth();
        }

        Date currentDate = new Date();
        String md = SimpleDateUtils.getmd(currentDate);
        String time = SimpleDateUtils.gethms(currentDate);
        String clockPath = resolveThemePath("widget/clock_4x1");
        int timeTextWidth = 0;
        // Each character minus '0' picks the image file, so a '7' loads time/7.png.
        for (int i = 0; i < timeDigitIds.length; i++) {
            int numPos = time.charAt(i) - '0';
            String digitPath = clockPath + "/time/" + numPos + ".png";
            Bitmap timeBitmap = getCachedBitmap(digitPath);
            if (timeBitmap == null) {
                timeBitmap = scaleBitmapByRatio(decodeBitmap(digitPath), scaleBgR1);
                putCachedBitmap(digitPath, timeBitmap);
            }
            // Adds up the widths of the four digits and the colon so the date block can be placed
            // to the right of the time.
            timeTextWidth += timeBitmap.getWidth();
            remoteViews.setBitmap(timeDigitIds[i], "setImageBitmap", timeBitmap);
        }
        String colonTimePath = clockPath + "/time/dot.png";
        Bitmap colonTimeBitmap = getCachedBitmap(colonTimePath);
        if (colonTimeBitmap == null) {
            colonTimeBitmap = scaleBitmapByRatio(decodeBitmap(colonTimePath), scaleBgR1);
            putCachedBitmap(colonTimePath, colonTimeBitmap);
        }
        timeTextWidth += colonTimeBitmap.getWidth();
        remoteViews.setBitmap(ViewIds.iv_colon_time, "setImageBitmap", colonTimeBitmap);
        remoteViews.setOnClickPendingIntent(ViewIds.ll_time, WidgetPendingIntents.createNodeTagIntent(this.context, "same_category_clock"));
        remoteViews.setOnClickPendingIntent(ViewIds.ll_date_parent, WidgetPendingIntents.createNodeTagIntent(this.context, "same_category_calendar"));

        // timeTextWidth is the width of the time text block (all digits + colon).
        // Compute left padding so the date block starts to the right of the time block.
        int llDateParentPaddingLeft = contentWidth / 2 + timeTextWidth / 2 + CommUtil.dp2px(10);
        // For example, with contentWidth 915 and a time block 300 wide, the padding is 457 + 150 +
        // 10 dp.
        remoteViews.setViewPadding(ViewIds.ll_date_parent, llDateParentPaddingLeft, 0, 0, 0);

        Calendar calendar = Calendar.getInstance();
        // Day of week is read in the GMT+8 zone rather than the device zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this yields 0 to 6,
        // and those numbers match the week/N.png file names.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        LogUtils.e("widget-log", "--updateUI--week=" + week + ",ll_date_parentPaddingLeft=" + llDateParentPaddingLeft);

        String weekPath = clockPath + "/week/" + week + ".png";
        Bitmap weekBitmap = getCachedBitmap(weekPath);
        if (weekBitmap == null) {
            weekBitmap = scaleBitmapByRatio(decodeBitmap(weekPath), scaleBgR1);
            putCachedBitmap(weekPath, weekBitmap);
        }
        remoteViews.setBitmap(ViewIds.iv_week, "setImageBitmap", weekBitmap);

        // Same scheme as the time digits, taken from the first four characters of the month-day
        // string.
        for (int i = 0; i < dateDigitIds.length; i++) {
            int numPos = md.charAt(i) - '0';
            String digitPath = clockPath + "/date/" + numPos + ".png";
            Bitmap dateBitmap = getCachedBitmap(digitPath);
            if (dateBitmap == null) {
                dateBitmap = scaleBitmapByRatio(decodeBitmap(digitPath), scaleBgR1);
                putCachedBitmap(digitPath, dateBitmap);
            }
            remoteViews.setBitmap(dateDigitIds[i], "setImageBitmap", dateBitmap);
        }

        String dotPath = clockPath + "/date/dot.png";
        Bitmap dotBitmap = getCachedBitmap(dotPath);
        if (dotBitmap == null) {
            dotBitmap = scaleBitmapByRatio(decodeBitmap(dotPath), scaleBgR1);
            putCachedBitmap(dotPath, dotBitmap);
        }
        remoteViews.setBitmap(ViewIds.iv_colon_data, "setImageBitmap", dotBitmap);

        //update line2
        Log.i("doublepww", "updateLine2==================");
        if (currentConfig != null) {
            // Each row-two half is half the content width. For example, with contentWidth 915 the
            // half is 457, and the n1 icon is 457 minus 5 dp square.
            int r2n1_parent_width = contentWidth / 2;
            int r2n_parent_height = r2n1_parent_width / 2;
            String n1IconPath = resolveThemePath(currentConfig.getR2().getN_1().getIconPath());
            int r2n1Margin = CommUtil.dp2px(5);
            int r2n2IconSize = r2n1_parent_width - CommUtil.dp2px(5);

            Bitmap n1Bitmap = getCachedBitmap(n1IconPath);
            if (n1Bitmap == null) {
                n1Bitmap = decodeBitmap(n1IconPath);
                // n1 is forced to a square of r2n2IconSize, whatever the source aspect ratio.
                n1Bitmap = scaleBitmap(n1Bitmap, r2n2IconSize, r2n2IconSize);
                putCachedBitmap(n1IconPath, n1Bitmap);
            }
            remoteViews.setBitmap(ViewIds.w_row2_n1_icon, "setImageBitmap", n1Bitmap);
            remoteViews.setViewPadding(ViewIds.w_row2_n1_icon, 0, 0, r2n1Margin, 0);
            remoteViews.setOnClickPendingIntent(ViewIds.w_row2_n1_icon, createNodeIntent(currentConfig.getR2().getN_1()));

            String n2IconPath = resolveThemePath(currentConfig.getR2().getN_2().getIconPath());
            // n2 gives up half of the 5 dp gap to the padding beside it. Its height is then
            // derived from the source ratio, so the icon keeps its aspect ratio at the new width.
            int exceptMargin = r2n1Margin / 2;
            int r2n2IconWidth = r2n2IconSize - exceptMargin;

            Bitmap r2n2Bitmap = getCachedBitmap(n2IconPath);
            if (r2n2Bitmap == null) {
                r2n2Bitmap = decodeBitmap(n2IconPath);
                r2n2Bitmap = scaleBitmap(r2n2Bitmap, r2n2IconWidth, (int) (r2n2Bitmap.getHeight() * r2n2IconWidth * 1.0f / r2n2Bitmap.getWidth()));
                putCachedBitmap(n2IconPath, r2n2Bitmap);
            }
            remoteViews.setViewPadding(ViewIds.w_row2_n2_parent, r2n1Margin, 0, 0, 0);
            remoteViews.setBitmap(ViewIds.w_row2_n2_icon, "setImageBitmap", r2n2Bitmap);
            remoteViews.setOnClickPendingIntent(ViewIds.w_row2_n2_icon, createNodeIntent(currentConfig.getR2().getN_2()));

            String n3BgPath = resolveThemePath(currentConfig.getR2().getN_3().getBgPath());
            // Target width for the n3 and n4 tiles: half of r2n2IconSize minus 5 dp, so two tiles
            // with their gaps fit in one half of the row.
            int r2n3Except = r2n2IconSize / 2 - r2n1Margin;
            remoteViews.setViewPadding(ViewIds.w_row2_n34_parent, r2n1Margin, 0, 0, 0);
            int n34MarginLeft = (int) (3 * r2n1Margin / 2.0f);
            remoteViews.setViewPadding(ViewIds.w_row2_n34_middle_space, n34MarginLeft, 0, 0, 0);

            // One background bitmap, cached under the n3 background path, is used for both the n3
            // and n4 tiles.
            Bitmap r2n3Bitmap = getCachedBitmap(n3BgPath);
            if (r2n3Bitmap == null) {
                r2n3Bitmap = decodeBitmap(n3BgPath);
                float r2n3IconScale = r2n3Except * 1.0f / r2n3Bitmap.getWidth();
                r2n3Bitmap = scaleBitmapByRatio(r2n3Bitmap, r2n3IconScale);
                putCachedBitmap(n3BgPath, r2n3Bitmap);
            }
            remoteViews.setBitmap(ViewIds.w_row2_n3_bg, "setImageBitmap", r2n3Bitmap);
            remoteViews.setBitmap(ViewIds.w_row2_n4_bg, "setImageBitmap", r2n3Bitmap);
            String n3IconPath = resolveThemePath(currentConfig.getR2().getN_3().getIconPath());
            Bitmap n3IconBitmap = getCachedBitmap(n3IconPath);
            if (n3IconBitmap == null) {
                n3IconBitmap = decodeBitmap(n3IconPath);
                // Icons are scaled to the same target width as the tile background, whatever their
                // source size.
                float r2n4IconScale = r2n3Except * 1.0f / n3IconBitmap.getWidth();
                n3IconBitmap = scaleBitmapByRatio(n3IconBitmap, r2n4IconScale);
                putCachedBitmap(n3IconPath, n3IconBitmap);
            }
            remoteViews.setBitmap(ViewIds.w_row2_n3_icon, "setImageBitmap", n3IconBitmap);
            remoteViews.setOnClickPendingIntent(ViewIds.w_row2_n3_icon, createNodeIntent(currentConfig.getR2().getN_3()));

            String n4IconPath = resolveThemePath(currentConfig.getR2().getN_4().getIconPath());
            Bitmap n4IconBitmap = getCachedBitmap(n4IconPath);
            if (n4IconBitmap == null) {
                n4IconBitmap = decodeBitmap(n4IconPath);
                float r2n4IconScale = r2n3Except * 1.0f / n4IconBitmap.getWidth();
                n4IconBitmap = scaleBitmapByRatio(n4IconBitmap, r2n4IconScale);
                putCachedBitmap(n4IconPath, n4IconBitmap);
            }
            remoteViews.setBitmap(ViewIds.w_row2_n4_icon, "setImageBitmap", n4IconBitmap);
            remoteViews.setOnClickPendingIntent(ViewIds.w_row2_n4_icon, createNodeIntent(currentConfig.getR2().getN_4()));
        }

        //update line3
        Log.i("doublepww", "updateLine3==================");

        // Holds the unscaled row-three background so its width can serve as the scale for the
        // icons.
        Bitmap r1Bitmap = null;
        bgPath = resolveThemePath(currentConfig.getR3().getBgPath());

        Bitmap r3BgBitmap = getCachedBitmap(bgPath);
        if (r3BgBitmap == null) {
            r1Bitmap = decodeBitmap(bgPath);
            // Keeps the background's aspect ratio at contentWidth. For example, a 1800 by 600
            // source becomes 915 by 305.
            int r3Height = (int) (r1Bitmap.getHeight() * contentWidth * 1.0f / r1Bitmap.getWidth());
            r3BgBitmap = scaleBitmap(r1Bitmap, contentWidth, r3Height);
            putCachedBitmap(bgPath, r3BgBitmap);
        }
        remoteViews.setBitmap(ViewIds.w_row3_bg, "setImageBitmap", r3BgBitmap);

        // On a cache hit the original is decoded again, because the icon scale needs the unscaled
        // width.
        if (r1Bitmap == null) {
            r1Bitmap = decodeBitmap(bgPath);
        }
        int childIndex = 0;
        for (IconNode iconNode : currentConfig.getR3().getIconNodes()) {
            String iconNodePath = resolveThemePath(iconNode.getIconPath());
            Bitmap iconNodeBitmap = getCachedBitmap(iconNodePath);
            if (iconNodeBitmap == null) {
                iconNodeBitmap = decodeBitmap(iconNodePath);
                // Icons use the background's own ratio so their size stays in proportion to the
                // artwork they sit on.
                float bgDrawScale = contentWidth * 1.0f / r1Bitmap.getWidth();
                iconNodeBitmap = scaleBitmapByRatio(iconNodeBitmap, bgDrawScale);
                putCachedBitmap(iconNodePath, iconNodeBitmap);
            }

            // Only node indexes 0 to 3 have views. Any later node is still decoded and cached but
            // is never assigned to a view.
            if (childIndex == 0) {
                remoteViews.setBitmap(ViewIds.w_row3_n1_icon, "setImageBitmap", iconNodeBitmap);
                remoteViews.setOnClickPendingIntent(ViewIds.w_row3_n1_icon, createNodeIntent(iconNode));
            } else if (childIndex == 1) {
                remoteViews.setBitmap(ViewIds.w_row3_n2_icon, "setImageBitmap", iconNodeBitmap);
                remoteViews.setOnClickPendingIntent(ViewIds.w_row3_n2_icon, createNodeIntent(iconNode));
            } else if (childIndex == 2) {
                remoteViews.setBitmap(ViewIds.w_row3_n3_icon, "setImageBitmap", iconNodeBitmap);
                remoteViews.setOnClickPendingIntent(ViewIds.w_row3_n3_icon, createNodeIntent(iconNode));
            } else if (childIndex == 3) {
                remoteViews.setBitmap(ViewIds.w_row3_n4_icon, "setImageBitmap", iconNodeBitmap);
                remoteViews.setOnClickPendingIntent(ViewIds.w_row3_n4_icon, createNodeIntent(iconNode));
            }
            ++childIndex;
        }

        Log.i("doublepww", "updateLine4==================");
        String remark = currentConfig.getR4().getTitle(); // 备注
        // A start time of 0 means none is configured; the block below handles that case.
        long countdownTime = currentConfig.getR4().getStartTime();
        if (TextUtils.isEmpty(remark)) {
            remark = "";
        }
        // 设置文本
        remoteViews.setTextViewText(ViewIds.tv_countdown01, remark);

        // Same -1 marker as row one, recomputed below when the background came from the cache.
        float scaleBgR4 = -1.0f;
        bgPath = resolveThemePath(currentConfig.getR4().getBgPath());
        Bitmap r4BgBitmap = getCachedBitmap(bgPath);
        if (r4BgBitmap == null) {
            r1Bitmap = decodeBitmap(bgPath);
            scaleBgR4 = contentWidth * 1.0f / r1Bitmap.getWidth();
            int newHeight = (int) (r1Bitmap.getHeight() * scaleBgR4);
            r4BgBitmap = scaleBitmap(r1Bitmap, contentWidth, newHeight);
            putCachedBitmap(bgPath, r4BgBitmap);
        }
        remoteViews.setBitmap(ViewIds.w_row4_bg, "setImageBitmap", r4BgBitmap);
        remoteViews.setOnClickPendingIntent(ViewIds.w_row4_bg, WidgetPendingIntents.createEnterEditIntent(context, type));

        // On a cache hit the original is decoded to get the scale used for the countdown digit
        // images.
        if (Float.compare(scaleBgR4, -1.0f) == 0) {
            r1Bitmap = decodeBitmap(bgPath);
            scaleBgR4 = contentWidth * 1.0f / r1Bitmap.getWidth();
        }

        //update countdown
        String remarkPath = resolveThemePath("widget/countdown_4x1");

        // Falls back to a start time kept in shared preferences. It is seeded once with today's
        // year-month-day digits parsed as a number, so the count starts at zero days.
        if (countdownTime == 0) {
            //当为0时，now - 0 = currentTime, 这显然是不合理。
            if (SpfUtils.getStartTime(context) == 0) {
                SpfUtils.setStartTime(context, Long.parseLong(SimpleDateUtils.getymd(new Date())));
            }
            countdownTime = SpfUtils.getStartTime(context);
        }
        // Today is encoded the same way, so both values are day stamps that daysBetween can
        // compare as strings.
        long currentTime = Long.parseLong(SimpleDateUtils.getymd(new Date()));

        long dayOffset = 0;
        try {
            // If the stamps cannot be parsed, dayOffset stays 0 and the widget shows a single 0.
            dayOffset = TimeUtils.daysBetween(String.valueOf(currentTime), String.valueOf(countdownTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Past and future dates give the same count, because only the size of the gap is kept.
        if (dayOffset < 0) {
            dayOffset = -dayOffset;
        }
        if (dayOffset > 55555) {
            dayOffset = 55555; // 最大值是5个5
        }

        LogUtils.e("updateLine4" + "--time=" + dayOffset);

        Bitmap timeCountDownBitmap = null;
        // String.valueOf of a long is never empty, so there is always at least one digit here.
        String countdown = String.valueOf(dayOffset);
        if (!TextUtils.isEmpty(countdown)) {
            int countdownLength = countdown.length();
            for (int i = 0; i < countdownLength; i++) {
                remoteViews.setViewVisibility(countdownDigitIds[i], View.VISIBLE);

                // Reads from the right: for example, 123 puts 3 in slot 0, 2 in slot 1 and 1 in
                // slot 2. Subtracting 48 turns the character into its digit value.
                String cdOffsetPath = remarkPath + "/number/" + (countdown.charAt(countdown.length() - 1 - i) - 48) + ".png";
                timeCountDownBitmap = getCachedBitmap(cdOffsetPath);
                if (timeCountDownBitmap == null) {
                    timeCountDownBitmap = scaleBitmapByRatio(decodeBitmap(cdOffsetPath), scaleBgR4);
                    putCachedBitmap(cdOffsetPath, timeCountDownBitmap);
                }
                remoteViews.setBitmap(countdownDigitIds[i], "setImageBitmap", timeCountDownBitmap);

                // The unit image is the same for every digit, so each pass just sets it again from
                // the cache.
                Bitmap countBitmap = getCachedBitmap(remarkPath + "/number/day.png");
                if (countBitmap == null) {
                    countBitmap = scaleBitmapByRatio(decodeBitmap(remarkPath + "/number/day.png"), scaleBgR4);
                    putCachedBitmap(remarkPath + "/number/day.png", countBitmap);
                }
                remoteViews.setBitmap(ViewIds.count_down_unit, "setImageBitmap", countBitmap);
            }
        }

        // Hides the slots that no digit reached. For example, a three-digit count hides slots 3
        // and 4, so views left visible by an earlier, longer count do not stay on screen.
        if (TextUtils.isEmpty(countdown)
                || (!TextUtils.isEmpty(countdown) && countdown.length() < countdownDigitIds.length)) {
            if (!TextUtils.isEmpty(countdown)) {
                if (countdown.length() < countdownDigitIds.length) {
                    for (int i = countdown.length(); i < countdownDigitIds.length; i++) {
                        remoteViews.setViewVisibility(countdownDigitIds[i], View.GONE);
                    }
                }
            }
        }
        // Row four content starts one third of the way across plus 10 dp. For example, with
        // contentWidth 915 that is 305 plus 10 dp.
        int startX = (int) (contentWidth * 1.0f / 3) + CommUtil.dp2px(10);
        remoteViews.setViewPadding(ViewIds.tv_countdown01, startX, 0, 0, 0);
        remoteViews.setViewPadding(ViewIds.ll_countdown, startX, 0, 0, 0);
        WidgetThemePkgCfg themePkgCfg = currentConfig.getThemePkgCfg();
        try {
            String fontColor = themePkgCfg.getCountdown().getText().getFontColor();
            remoteViews.setTextColor(ViewIds.tv_countdown01, Color.parseColor(fontColor));
        } catch (Exception ex) {
            // keep the default text color when the theme gives none or an invalid one
        }

        // These ids are fetched only for the log line below.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, CombinedWidgetProvider.class));

        LogUtils.e("widget-log", "===================== appWidgetManager.updateAppWidget start===========================views=" + remoteViews);

        // Updating by component name sends the same views to every placed instance of
        // CombinedWidgetProvider.
        appWidgetManager.updateAppWidget(new ComponentName(context, CombinedWidgetProvider.class), remoteViews);

        LogUtils.e("widget-log", "===================== appWidgetManager.updateAppWidget end===========================appWidgetIds=" +
                Arrays.toString(appWidgetIds));
    }

    /**
     * Relative asset paths are joined to themeDir. The absolute result is also used as the cache
     * key, so keys from different themes do not collide.
     */
    public final String resolveThemePath(String relative) {
        File file = new File(themeDir, relative);
        return file.getAbsolutePath();
    }

    /**
     * Null keys or bitmaps are dropped, so a failed decode is never cached and is tried again on
     * the next update.
     */
    public static void putCachedBitmap(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) return;
        bitmapCache.put(key, bitmap);
    }

    /**
     * Resizes to exact dimensions without filtering. If scaling throws or runs out of memory, the
     * unscaled input is returned instead.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        try {
            return Bitmap.createScaledBitmap(bitmap, w, h, false);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Both sides are multiplied by the ratio and truncated. For example, 101 by 60 at 0.5 becomes
     * 50 by 30. On failure the input comes back unscaled.
     */
    public final Bitmap scaleBitmapByRatio(Bitmap bitmap, float ration) {
        try {
            return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * ration), (int) (bitmap.getHeight() * ration), false);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Builds a click intent for one configuration node that opens WidgetTransActivity with the
     * node's tag and uri as extras.
     */
    public final PendingIntent createNodeIntent(NodeEntity entity) {
        Context context = this.context;
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context.getApplicationContext(), WidgetTransActivity.class);
        intent.putExtra("node_tag_key", entity.getTag());
        intent.putExtra("node_uri_key", entity.getUri());
        // The data mirrors the extras, so a request code reused after a restart cannot match an
        // intent that carries different extras.
        intent.setData(Uri.fromParts("widget", "node/" + entity.getTag() + "/" + entity.getUri(), null));

        // The shared counter starts again from 100 before it can come near Integer.MAX_VALUE and
        // overflow.
        if (WidgetPendingIntents.requestCode > Integer.MAX_VALUE - 1000) {
            WidgetPendingIntents.requestCode = 100;
        }
        // Every call takes a new request code, so FLAG_UPDATE_CURRENT does not replace the extras
        // of another node's pending intent.
        int newRC = WidgetPendingIntents.requestCode++;
        return PendingIntent.getActivity(context, newRC, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Returns null when the file is missing or cannot be decoded, and also when decoding throws or
     * runs out of memory.
     */
    public final Bitmap decodeBitmap(String filePath) {
        Bitmap tempBitmap = null;
        try {
            tempBitmap = BitmapFactory.decodeFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
        return tempBitmap;
    }
}
