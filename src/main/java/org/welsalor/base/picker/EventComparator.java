/*
 * Orders DateEvent items by timeMillis, earliest first; loadDateEvents sorts its list with it.
 */
package org.welsalor.base.picker;

import java.util.Comparator;

class EventComparator implements Comparator {

	final DateTimePicker picker;

	EventComparator( DateTimePicker picker ) {
		this.picker = picker;
	}

	@Override
	public int compare(Object item1, Object item2) {
		DateTimePicker.DateEvent date1 = (DateTimePicker.DateEvent) item1;
		DateTimePicker.DateEvent date2 = (DateTimePicker.DateEvent) item2;
		// Compares directly instead of subtracting, because a long difference cast to int could
		// change sign.
		if (date1.timeMillis == date2.timeMillis)
			return 0;
		else if (date1.timeMillis > date2.timeMillis)
			return 1;
		else
			return -1;
	}
}
