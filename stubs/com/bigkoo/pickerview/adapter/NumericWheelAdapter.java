// Stands in for Android-PickerView's com.bigkoo.pickerview.adapter.NumericWheelAdapter (not served):
// the whole numbers from minValue to maxValue.
package com.bigkoo.pickerview.adapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {
    public int minValue;
    public int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        return index >= 0 && index < getItemsCount() ? minValue + index : 0;
    }
}
