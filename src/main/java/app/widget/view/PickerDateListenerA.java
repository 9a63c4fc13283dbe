/*
 * Handles a date picked for ViewWidgetA: it logs an analytics event, turns the chosen date and
 * today into numbers via getymd, and takes the signed day gap from daysBetween. The sign sets
 * initialized, and the size, capped at 55555, is drawn as digit images in countdownDigits; a date
 * three days back gives -3, initialized false and a single digit 3.
 */
package app.widget.view;

import android.text.TextUtils;
import android.view.View;

import app.helper.AppHelper;
import app.wallpaper.util.WallpaperUtils2;

import com.bigkoo.pickerview.TimePickerView;
import com.jalmelio.widget.utils.LogUtils;
import com.jalmelio.widget.utils.SimpleDateUtils;
import com.jalmelio.widget.utils.TimeUtils;
import com.jalmelio.widget.view.ViewWidgetA;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.Date;

public class PickerDateListenerA implements TimePickerView.OnTimeSelectListener {
    public final ViewWidgetA widget;

    public PickerDateListenerA(ViewWidgetA widget) {
        this.widget = widget;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        MobclickAgent.onEvent(WallpaperUtils2.application, "Wallpaper_Edit_Theme_Time_YYN");
        LogUtils.e("--MobclickAgent--" + "Wallpaper_Edit_Theme_Time_YYN");

        long timeSet = Long.parseLong(SimpleDateUtils.getymd(date));
        long now = Long.parseLong(SimpleDateUtils.getymd(new Date()));
        LogUtils.e("--setTimePicker--timeSet=" + timeSet + ",now=" + now);
        long countDown = 0;
        try {
            // On ParseException countDown stays 0, which counts as not past, so initialized turns
            // true and a single 0 is drawn.
            countDown = TimeUtils.daysBetween(String.valueOf(now), String.valueOf(timeSet));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (countDown >= 0) {
            widget.initialized = true;
        } else {
            widget.initialized = false;
        }
        LogUtils.e("--setTimePicker--countDown=" + countDown + ",mCountDownFlag=" + widget.initialized);
        long temp = countDown < 0 ? -countDown : countDown;
        // The cap limits the count to five digits, so at most five countdownDigits views are used.
        if (temp > 55555) {
            temp = 55555;
        }
        widget.startTime = timeSet;
        String tempStr = String.valueOf(temp);
        if (!TextUtils.isEmpty(tempStr)) {
            // 隐藏所有数字图片
            for (int j = 0; j < widget.countdownDigits.length; j++) {
                widget.countdownDigits[j].setVisibility(View.GONE);
            }
            for (int i = 0; i < tempStr.length(); ) {
                String picPath;
                widget.countdownDigits[i].setVisibility(View.VISIBLE);
                // Digits go right to left, so 42 puts 2 in countdownDigits[0] and 4 in [1]; only
                // loadDiskImage's return value moves i.
                char digitChar = tempStr.charAt(tempStr.length() - 1 - i);
                int digit = digitChar - '0';
                picPath = widget.hourLabels != null ? widget.hourLabels[digit] : "";
                i = AppHelper.loadDiskImage(picPath, widget.countdownDigits[i], i, 1);
            }
        }
    }
}
