package org.welsalor.base.picker.adapter;

/**
 * Supplies the item count and the text of each item for a picker wheel. getItem may return null.
 */
public interface WheelAdapter {
    // Interface for Wheel adapter.

    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);

    /**
     * Gets the maximum item length.
     *
     * @return the maximum item length
     */
    public int getMaxLength();
}
