// Stands in for Android-PickerView's com.bigkoo.pickerview.TimePickerView (not served): the builder
// keeps the library's settings, and show() hands the choice of the date to Android's
// DatePickerDialog, then reports it through OnTimeSelectListener as the library does.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        public Context context;
        public OnTimeSelectListener timeSelectListener;
        /** Which wheels show: year, month, day, hours, minutes, seconds. */
        public boolean[] type = {true, true, true, true, true, true};
        public String label_year, label_month, label_day, label_hours, label_mins, label_seconds;
        /** Wheels wrap around; earliest date offered (null: none). */
        public boolean cyclic;
        public Calendar startDate;
        public int dividerColor;
        public int Size_Content = 18;
        public Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }
    }

    public Builder builder;
    public View clickView;

    public TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        show(null);
    }

    /** v is handed back to the listener as the view that opened the picker. */
    public void show(View v) {
        clickView = v;
        final Calendar calendar = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(builder.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                builder.date = calendar;
                if (builder.timeSelectListener != null) {
                    builder.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (builder.startDate != null) dialog.getDatePicker().setMinDate(builder.startDate.getTimeInMillis());
        dialog.show();
    }
}
