/*
 * A wheel adapter for the consecutive integers from minValue to maxValue inclusive. Each item is
 * shown through String.format when a format is given, or as a plain number otherwise.
 */
package org.welsalor.base.picker.adapter;

public class NumericWheelAdapter implements WheelAdapter {

    private int minValue;
    private int maxValue;

    /**
     * Format
     */
    private String format;

    public NumericWheelAdapter() {
        // The default range is 0 to 9, which gives ten items.
        this(0, 9);
    }
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // The count includes both ends, so 1..12 gives 12 items; if maxValue is below minValue,
        // the count is zero or negative.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // Example: with format "%02d" and minValue 0, index 3 gives "03".
            return format!=null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getMaxLength() {
        // The width of the largest absolute value, plus one for a minus sign. For -12..5, the
        // larger absolute value is 12, which has 2 digits, and the negative minimum adds 1, so the
        // result is 3.
        int maxLen = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
}
