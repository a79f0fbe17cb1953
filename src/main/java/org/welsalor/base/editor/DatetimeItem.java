/*
 * Holds a date/time value as a Calendar, with type choosing the format and the fields compared: 0
 * time, 1 date-time, 2 date, 3 year-month, 4 year. baseCalendar keeps the loaded value so that
 * isValueModified can compare against it. onSelect opens the app's date-time dialog with this item
 * as every callback. onDateSet stores the result and persists the old and new millis through
 * saveLongValue. rangeEnd makes a midnight value count as the start of the next day.
 */
package org.welsalor.base.editor;

import android.content.Context;

import java.util.Calendar;

import org.welsalor.base.R;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.AppBase.DateSetCallback;
import org.welsalor.base.AppBase.DateTimeCallback;
import org.welsalor.base.AppBase.TimeSetCallback;
import org.welsalor.base.picker.DateTimePicker;
import org.welsalor.base.util.DateUtil;

public class DatetimeItem
			extends SelectFormItem
			implements DateTimeCallback, DateSetCallback, TimeSetCallback {
	/**
	 * Optional callback that receives each picker after this item has adjusted it.
	 */
	private DateTimeCallback adapterCreateListener;

	private int type;
	private boolean rangeEnd;
	private boolean lunar;
	private boolean showSeparator;
	/**
	 * When false, the picker's minutes are limited to 5- or 10-minute steps.
	 */
	private boolean showMinutes = true;
	private boolean tenthAccurate;
	private boolean hideWeek;

	public boolean isLunar() {
		return lunar;
	}

	/**
	 * The value as loaded, or null; it is compared with calendar to detect edits.
	 */
	private Calendar baseCalendar;

	/**
	 * The current selection; null means nothing is selected, and value getters then return 0 or
	 * -1.
	 */
	private Calendar calendar;

	/**
	 * Whether the dialog may offer clearing; it is switched off after a clear and on after a pick.
	 */
	private boolean showClearBtn;

	protected DatetimeItem(Context context, int titleRes) {
		super(context, titleRes);
	}

	public DatetimeItem(Context context, int titleRes, int type) {
		this(context, titleRes);
		setType(type);
	}

	public DatetimeItem(Context context, String title, int type) {
		super(context, title);
		this.type = type;
	}

	/**
	 * hideWeek becomes true for every type except 2. The string constructor skips this method, so
	 * hideWeek stays false there.
	 */
	private void setType(int type) {
		this.type = type;
		hideWeek = type != 2;
	}

	/**
	 * A null calendar shows the not-selected text, while an unknown type leaves the current text
	 * untouched.
	 */
	private void updateText(Calendar c) {
		if (c == null) {
			setText(R.string.not_select);
			return;
		}

		String txt = null;
		switch (this.type) {
			case 0:
				txt = DateUtil.formatTime(c.getTimeInMillis());
				break;
			case 3:
				txt = DateUtil.formatYearMonth(c.getTimeInMillis());
				break;
			case 2:
				txt = DateUtil.formatDate(getContext(), c.getTimeInMillis(), isLunar());
				break;
			case 1:
				txt = DateUtil.formatDateTime(getContext(), c.getTimeInMillis(), !hideWeek, isLunar());
				break;
			case 4:
				txt = DateUtil.formatYear(c.getTimeInMillis(), "");
				break;
		}
		if(txt != null) {
			setText(txt);
		}
	}

	/**
	 * Example: a range end at 00:00 on the 5th becomes 00:00 on the 6th, so the whole of the 5th
	 * is included. A new Calendar is returned, and the input is left unchanged.
	 */
	private Calendar adjustRangeEnd(Calendar calendar) {
		if (rangeEnd && calendar != null
				&& calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0) {
			final Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(calendar.getTimeInMillis());
			cal.add(Calendar.DATE, 1);
			return cal;
		}
		return calendar;
	}

	@Override
	public boolean isValueEmpty() {
		return calendar == null;
	}

	@Override
	protected void loadPreferedValue() {
		// A value that is already set wins over the stored preference. A positive stored millis
		// seeds both calendars, so the item starts unmodified.
		if (calendar != null) {
			return;
		}
		long lastdatetimeValue = getPreferedLong();
		if (lastdatetimeValue > 0) {
			calendar = Calendar.getInstance();
			baseCalendar = Calendar.getInstance();
			calendar.setTimeInMillis(lastdatetimeValue);
			baseCalendar.setTimeInMillis(lastdatetimeValue);
		}
	}

	/**
	 * Only the fields that the type displays are compared. For example, with type 3, 1 March and
	 * 20 March of the same year count as unmodified. Adding or removing a value always counts as
	 * modified.
	 */
	@Override
	public boolean isValueModified() {
		if (this.baseCalendar == null && this.calendar != null) {
			return true;
		} else if (this.baseCalendar != null && this.calendar == null) {
			return true;
		} else if (this.baseCalendar == null && this.calendar == null) {
			return false;
		} else if (this.baseCalendar != null && this.calendar == null) {
			return false;
		} else if (this.baseCalendar != null && this.calendar != null) {
			if (this.type == 0) {
				return this.baseCalendar.get(Calendar.HOUR_OF_DAY) != this.calendar
						.get(Calendar.HOUR_OF_DAY) ||
						this.baseCalendar.get(Calendar.MINUTE) != this.calendar
								.get(Calendar.MINUTE);

			} else if (this.type == 1) {
				return !DateUtil.isSameDateTime(baseCalendar, calendar);

			} else if (this.type == 2) {
				return this.baseCalendar.get(Calendar.YEAR) != this.calendar.get(Calendar.YEAR) ||
						this.baseCalendar.get(Calendar.MONTH) != this.calendar.get(Calendar.MONTH) ||
						this.baseCalendar.get(Calendar.DAY_OF_MONTH) != this.calendar
								.get(Calendar.DAY_OF_MONTH) ||
						this.baseCalendar.get(Calendar.HOUR_OF_DAY) != this.calendar
								.get(Calendar.HOUR_OF_DAY) ||
						this.baseCalendar.get(Calendar.MINUTE) != this.calendar.get(Calendar.MINUTE);

			} else if (this.type == 3) {
				return this.baseCalendar.get(Calendar.YEAR) != this.calendar.get(Calendar.YEAR) ||
						this.baseCalendar.get(Calendar.MONTH) != this.calendar.get(Calendar.MONTH);

			} else if (this.type == 4) {
				return this.baseCalendar.get(Calendar.YEAR) != this.calendar.get(Calendar.YEAR);
			}

		}

		return false;
	}

	@Override
	public void onDateSet(Calendar c, boolean isLunar) {
		// A null result clears the selection and persists 0 as the new value. In both branches,
		// the base value is passed as 0 when there is none.
		if (c == null) {
			this.setText(this.getDefaultTextRes());
			this.calendar = null;
			this.showClearBtn = false;
			saveLongValue(baseCalendar != null ? baseCalendar.getTimeInMillis() : 0,
					0);

		} else {
			this.showClearBtn = true;
			calendar = c;
			this.lunar = isLunar;
			updateText(c);
			saveLongValue(baseCalendar != null ? baseCalendar.getTimeInMillis() : 0,
					calendar.getTimeInMillis());

		}
	}

	@Override
	public void onDateTimeSelected(DateTimePicker picker) {
		// The stored accuracy preference defaults to 1, which gives 5-minute labels. A value of 2,
		// or tenthAccurate, gives 10-minute labels.
		if (!this.showMinutes) {
			int type = AppConfig.getInstance().getIntPref("setting_time_acc_type", 1);

			if (type == 2 || this.tenthAccurate) {
				picker.setMinuteLabels(
						new String[]{"0", "10", "20", "30", "40", "50"});

			} else if (type == 1) {
				picker.setMinuteLabels(
						new String[]{"0", "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"});

			}
		}
		if (this.showSeparator) {
			picker.lockSelection();
		}
		if (this.adapterCreateListener != null) {
			this.adapterCreateListener.onDateTimeSelected(picker);
		}
	}

	/**
	 * For type 0, a non-midnight time is never after another item's 00:00, because that midnight
	 * acts as the end of the day. Example: 09:30 against 00:00 gives false. Other types compare
	 * against the other item's range end and require this item's calendar to be set.
	 */
	public boolean isAfter(DatetimeItem another) {
		if (this.type == 0) {
			if (this.getHour() != 0 && another.getHour() == 0 && another.getMinute() == 0) {
				return false;

			}
			if (this.getHour() > another.getHour()) {
				return true;

			}
			return this.getHour() == another.getHour() && this.getMinute() > another.getMinute();
		} else {
			return this.calendar.after(another.getCalendarRangeEnd());

		}
	}

	@Override
	protected void onSelect() {
		// The dialog gets a copy, defaulting to now, so the stored calendar changes only through
		// onDateSet. Clearing is offered only when it is enabled and a value exists.
		Calendar calendar = Calendar.getInstance();
		if (this.calendar != null) {
			calendar.setTimeInMillis(this.calendar.getTimeInMillis());
		}
		boolean canClear = this.showClearBtn && getValue() > 0;

		AppBase.getInstance().showDateTimeDialog(
				getContext(), this.buildPromptText(), calendar, type, this, this, canClear, this.lunar, this);

	}

	@Override
	public void onTimeSet(int hour, int minute) {
	}

	@Override
	public void updateValueState() {
		updateText(calendar);
	}

	/**
	 * Returns a copy, so callers cannot alter the stored value; a value must be set.
	 */
	public Calendar getCalendar() {
		Calendar ret = Calendar.getInstance();
		ret.setTimeInMillis(calendar.getTimeInMillis());

		return ret;
	}

	public Calendar getCalendarRangeEnd() {
		return adjustRangeEnd(calendar);
	}

	/**
	 * Returns -1 when unset; the same holds for getMinute, getMonth and getYear.
	 */
	public int getHour() {
		if (calendar == null) {
			return -1;
		}
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public int getMinute() {
		if (calendar == null) {
			return -1;
		}
		return calendar.get(Calendar.MINUTE);
	}

	public int getMonth() {
		if (calendar == null) {
			return -1;
		}
		return calendar.get(Calendar.MONTH);
	}

	/**
	 * Returns 0 when unset. With rangeEnd set, a midnight value is reported one day later.
	 */
	public long getValue() {
		if (this.rangeEnd && calendar != null) {
			return this.adjustRangeEnd(calendar).getTimeInMillis();
		}
		return calendar != null ? calendar.getTimeInMillis() : 0;
	}

	/**
	 * Truncates the stored calendar itself to whole minutes, so getValue and getValueString return
	 * the truncated time afterwards.
	 */
	public long getValueNoSecond() {
		if (calendar != null) {
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);

			return calendar.getTimeInMillis();
		}
		return 0;
	}

	@Override
	public String getValueString() {
		return calendar != null ? String.valueOf(calendar.getTimeInMillis()) : null;
	}

	@Override
	protected int getValueType() {
		return 0;
	}

	public int getYear() {
		if (calendar == null) {
			return -1;
		}
		return calendar.get(Calendar.YEAR);
	}

	public void setHideWeek(boolean b) {
		this.hideWeek = b;
	}

	public void setLunar(boolean lunar) {
		this.lunar = lunar;
		updateText(this.calendar);
	}

	public void setOnDatetimeAdaterCreateListener(DateTimeCallback listener) {
		adapterCreateListener = listener;
	}

	public void setRangeEnd(boolean rangeEnd) {
		this.rangeEnd = rangeEnd;
	}

	public void setShowClearBtn(boolean showClearBtn) {
		this.showClearBtn = showClearBtn;
	}

	public void setTenthAccurate(boolean tenthAccurate) {
		this.tenthAccurate = tenthAccurate;
	}

	@Override
	public void setValueString(String str) {
		long value = Long.valueOf(str);
		// A non-positive value leaves the current selection and base untouched.
		if (value > 0) {
			calendar = Calendar.getInstance();
			baseCalendar = Calendar.getInstance();
			calendar.setTimeInMillis(value);
			baseCalendar.setTimeInMillis(value);
		}
	}
}
