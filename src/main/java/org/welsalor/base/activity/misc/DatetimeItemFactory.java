/*
 * Renders DatetimeDao cursor rows: column 1 is the title, column 0 the row id, and columns 2 to 4
 * give the time shown in the center.
 */
package org.welsalor.base.activity.misc;

import android.database.Cursor;

import java.util.Calendar;

import org.welsalor.base.other.ListItem;
import org.welsalor.base.picker.ListTemplate;
import org.welsalor.base.util.DateUtil;

class DatetimeItemFactory extends ListTemplate {
	final DatetimeListPage listActivity;

	DatetimeItemFactory(DatetimeListPage listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public ListItem getTopLeft(Object data) {
		Cursor c = (Cursor)data;
		return new ListItem(c.getString(1));
	}

	@Override
	public long getItemId(Object data) {
		Cursor c = (Cursor)data;
		return c.getLong(0);
	}

	@Override
	public boolean isSelectable() {
		return true;
	}
	
	@Override
	public ListItem getCenterLeft(Object data) {
		Cursor c = (Cursor)data;
		Calendar calDay = Calendar.getInstance();
		int dayOffset = c.getInt(2);
		int hour = c.getInt(3);
		int min = c.getInt(4);
		// The stored day is an offset from today. For example, offset 1, hour 8 and minute 30 give
		// tomorrow at 08:30:00, and those milliseconds go to formatTime.
		calDay.add(Calendar.DATE, dayOffset);
		calDay.set(Calendar.HOUR_OF_DAY, hour);
		calDay.set(Calendar.MINUTE, min);
		calDay.set(Calendar.SECOND, 0);
		return new ListItem(DateUtil.formatTime(calDay.getTimeInMillis()));
	}
}
