/*
 * A wheel adapter over an array: each element is shown through toString, and the item count is the
 * array length.
 */
package org.welsalor.base.picker.adapter;

public class ArrayWheelAdapter<T> implements WheelAdapter{

    // items
    private T[] items;

    private int currentIndex;

    /**
     * Constructor
     *
     * @param items the items
     */
    public ArrayWheelAdapter(T[] items) {
        // With this constructor, getMaxLength returns -1.
        this(items, -1);
    }
    public ArrayWheelAdapter(T[] items, int currentIndex) {
        this.items = items;
        this.currentIndex = currentIndex;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        // An index outside the array gives null rather than an exception.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getMaxLength() {
        // Returns the currentIndex given to the constructor; the length of the items is not
        // measured.
        return currentIndex;
    }
}
