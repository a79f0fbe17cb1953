/*
 * A wheel adapter that shows an entry of LunarCalendar.labels in place of each number in its
 * range.
 */
package org.welsalor.base.picker.adapter;

import org.welsalor.base.calendar.LunarCalendar;

public class StringArrayWheelAdapter extends NumericWheelAdapter {
    public StringArrayWheelAdapter(int minValue, int maxValue) {
        super(minValue, maxValue);
    }

    @Override
    public String getItem(int index) {
        // The number becomes the index into labels, so the range must fit that array. For an
        // out-of-range index the base adapter returns null, and parseInt then throws.
        int i = Integer.parseInt(super.getItem(index));
        return LunarCalendar.labels[i];
    }
}
