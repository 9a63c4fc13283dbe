// Stands in for Android-PickerView's com.bigkoo.pickerview.adapter.WheelAdapter (not served): the items of a wheel.
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
