/*
 * Checks NumericWheelAdapter's item count, zero padding from the format string, null past the last
 * index, and the label width for a range with a negative minimum.
 */
package org.welsalor.base.picker.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NumericWheelAdapterTest {

    @Test
    public void minuteWheelShowsPaddedValuesAndStopsAtItsEnds() {
        NumericWheelAdapter minutes = new NumericWheelAdapter(0, 59, "%02d");
        assertEquals(60, minutes.getItemsCount());
        assertEquals("05", minutes.getItem(5));
        assertEquals("59", minutes.getItem(59));
        assertNull(minutes.getItem(60));
        // From -12 to 5 the widest label is "-12", three characters.
        assertEquals(3, new NumericWheelAdapter(-12, 5).getMaxLength());
    }
}
