// Stands in for Android-PickerView's com.bigkoo.pickerview.lib.WheelView (not served): the wheel is
// Android's NumberPicker showing the adapter's items.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.WheelAdapter;

public class WheelView extends NumberPicker {
    public WheelAdapter adapter;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter.getItemsCount();
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = String.valueOf(adapter.getItem(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, count - 1));
        if (count > 0) {
            setDisplayedValues(items);
        }
    }
}
