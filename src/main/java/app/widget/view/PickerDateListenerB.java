/*
 * Handles a date picked for ViewTimePicker the same way as for ViewWidgetA: it logs an analytics
 * event, takes a signed day gap between today and the picked date, sets flag from its sign, and
 * draws its size, capped at 55555, through digitViews with numberPaths images. Picking a date ten
 * days ahead gives countDown 10, flag true and two digits.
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
import com.jalmelio.widget.view.ViewTimePicker;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.Date;

public class PickerDateListenerB implements TimePickerView.OnTimeSelectListener {
    public final ViewTimePicker widget;

    public PickerDateListenerB(ViewTimePicker widget) {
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
            // A ParseException leaves countDown at 0, which sets flag true and draws a single 0.
            countDown = TimeUtils.daysBetween(String.valueOf(now), String.valueOf(timeSet));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (countDown >= 0) {
            widget.flag = true;
        } else {
            widget.flag = false;
        }
        LogUtils.e("--setTimePicker--countDown=" + countDown + ",mCountDownFlag=" + widget.flag);
        long temp = countDown < 0 ? -countDown : countDown;
        if (temp > 55555){
            temp = 55555;
        }
        widget.startTime = timeSet;
        String tempStr = String.valueOf(temp);
        if (!TextUtils.isEmpty(tempStr)) {
            // 隐藏所有数字图片
            for (int j = 0; j < widget.digitViews.length; j++) {
                // INVISIBLE rather than GONE keeps the space of every digit slot in the layout, so
                // unused slots leave gaps instead of collapsing.
                widget.digitViews[j].setVisibility(View.INVISIBLE);
            }
            for (int i = 0; i < tempStr.length(); ) {
                String picPath;
                widget.digitViews[i].setVisibility(View.VISIBLE);
                // Digits are read from the right: for 10, digitViews[0] gets 0 and digitViews[1]
                // gets 1, and i advances only through loadDiskImage's return value.
                char digitChar = tempStr.charAt(tempStr.length() - 1 - i);
                int digit = digitChar - '0';
                picPath = widget.numberPaths != null ? widget.numberPaths[digit] : "";
                i = AppHelper.loadDiskImage(picPath, widget.digitViews[i], i, 1);
            }
        }
    }
}
