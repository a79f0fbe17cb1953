/*
 * Builds the pages of a segmented date-and-time chooser. Its first page is a set of wheels for
 * year, month, day, hour and minute, in Gregorian or lunar form. The mode number decides which
 * wheels appear and how many pages exist. The second page is either a calendar running a year each
 * way (mode 1) or a list of saved events from DatetimeDao. refreshWheels positions the wheels from
 * the date in lunarCalendar, and getSelectedCalendar reads the choice back from the wheels. Wheel
 * listeners call updateLabels and swap the day wheel's range when the month or year changes.
 */
package org.welsalor.base.picker;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.welsalor.base.R;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.DatetimeDao;
import org.welsalor.base.calendar.LunarCalendar;
import org.welsalor.base.calendar.LunarDateText;
import org.welsalor.base.picker.adapter.ArrayWheelAdapter;
import org.welsalor.base.picker.adapter.NumericWheelAdapter;
import org.welsalor.base.picker.adapter.StringArrayWheelAdapter;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.util.LunarUtil;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.view.wheel.WheelView;
import org.welsalor.base.view.wheel.OnWheelChangedListener;
import org.welsalor.base.widget.segmentbar.SegmentPagerAdapter;

public class DateTimePicker extends SegmentPagerAdapter {

	/**
	 * Year wheel index 0 maps to this year, so a year is always wheel index plus MIN_YEAR; e.g.
	 * index 34 is 2024.
	 */
	static int			MIN_YEAR			= 1990;
	private static int	MAX_YEAR			= 2100;
	DatePicker			datePicker;
	WheelView			yearWheel;
	WheelView			monthWheel;

	WheelView			dayWheel;
	WheelView			hourWheel;
	WheelView			minuteWheel;
	private int			wheelPadding;
	private TimePicker	timePicker;
	protected Context	context;
	private boolean		fixed;
	RadioGroup			typeGroup;
	private TextView	dateLabel;
	private TextView	dateLabel2;
	private String[]	minuteLabels;

	/**
	 * Month numbers 1 to 12 held as strings. A month in neither list is February, whose length
	 * depends on the year.
	 */
	final List<String>	days31Months;
	final List<String>	days30Months;

	ListView			listView;

	private boolean		showLabels;
	boolean				showDay;
	boolean				weekVisible;
	private int			mode;
	private boolean		showDate;
	/**
	 * Time of construction, which getSelectedCalendar returns for any tab other than 0.
	 */
	long				startTime;
	boolean				lunar;
	private LunarCalendar	lunarCalendar;
	private String[]		lunarMonths;
	private String[]		lunarDays;
	TextView				manageButton;
	private View			container;
	/**
	 * Attached to the year, month and day wheels, so any turn of them refreshes the weekday label.
	 */
	private OnWheelChangedListener	wheelListener	= new LabelRefreshListener(this);
	/**
	 * Keeps refreshWheels from attaching a second pair of month and year range listeners when it
	 * runs again.
	 */
	private boolean					dayRangeListenersAdded;

	public DateTimePicker(int mode, Calendar calendar, Context context) {
		this.context = context;
		this.mode = mode;
		this.lunarCalendar = new LunarCalendar(calendar);

		days31Months = Arrays.asList( monthNumbers31 );
		days30Months = Arrays.asList( monthNumbers30 );
		startTime = System.currentTimeMillis();

		wheelPadding = AppBase.dpToPx(this.context.getResources(), 20);
		this.showDate = true;
		showLabels = true;
		showDay = true;
		// Name tables are built from 1-based LunarUtil numbers into 0-based arrays, so
		// lunarMonths[0] names month 1 and lunarDays[29] names day 30.
		if (lunarMonths == null) {
			lunarMonths = new String[12];
			for (int i = 0; i < 12; i++) {
				lunarMonths[i] = LunarUtil.getMonthName(i + 1);
			}
		}
		if (lunarDays == null) {
			lunarDays = new String[30];
			for (int i = 0; i < 30; i++) {
				lunarDays[i] = LunarUtil.getDayName(i + 1);
			}
		}
	}

	/**
	 * Picks the adapter type by the current lunar flag. The range listeners call this too, so
	 * their choice follows whatever lunar is when a wheel turns.
	 */
	NumericWheelAdapter createNumberAdapter(int min, int max) {
		NumericWheelAdapter adapter = null;
		if (lunar) {
			adapter = new StringArrayWheelAdapter(min, max);
		} else {
			adapter = new NumericWheelAdapter(min, max);
		}
		return adapter;
	}

	/**
	 * These three readers take the lunar or the Gregorian field of lunarCalendar according to the
	 * lunar flag, so the same stored date yields different numbers after setLunar.
	 */
	private int getYearValue() {
		return lunarCalendar.get(lunar ? LunarCalendar.LUNAR_YEAR : Calendar.YEAR);
	}

	private int getMonthValue() {
		return lunarCalendar.get(lunar ? LunarCalendar.LUNAR_MONTH : Calendar.MONTH);
	}

	private int getDayValue() {
		return lunarCalendar.get(lunar ? LunarCalendar.LUNAR_DAY : Calendar.DAY_OF_MONTH);
	}

	/**
	 * Column 2 is a day offset added to today, columns 3 and 4 set the hour and minute, and column
	 * 1 is the title. For example, offset 2, hour 9 and minute 30 means the day after tomorrow at
	 * 09:30. A null cursor gives an empty list, and the result is sorted earliest first.
	 */
	final List loadDateEvents() {
		List eventList = new ArrayList();
		Cursor c = DatetimeDao.me().getAll();
		Calendar cal = null;
		while (c != null && c.moveToNext()) {
			DateEvent event = new DateEvent();
			cal = Calendar.getInstance();
			cal.add(Calendar.DATE, c.getInt(2));
			cal.set(Calendar.HOUR_OF_DAY, c.getInt(3));
			cal.set(Calendar.MINUTE, c.getInt(4));
			cal.set(Calendar.SECOND, 0);
			event.timeMillis = cal.getTimeInMillis();
			event.title = c.getString(1);
			eventList.add(event);
		}
		if (c != null) {
			c.close();
		}
		Collections.sort(eventList, new EventComparator(this));
		return eventList;
	}

	/**
	 * Only modes 1 and 2 show a label: the weekday of the selection and, in a Chinese
	 * configuration, the same date in the other calendar. If that conversion throws, the label
	 * keeps just the weekday. It needs the views that createPageView sets for page 0.
	 */
	final void updateLabels() {
		if (mode == 1 || mode == 2) {
			Calendar cal = getSelectedCalendar(0);
			int week = cal.get(Calendar.DAY_OF_WEEK);
			int weekRes = -1;
			switch (week) {
				case Calendar.MONDAY:
					weekRes = R.string.week1;
					break;
				case Calendar.TUESDAY:
					weekRes = R.string.week2;
					break;
				case Calendar.WEDNESDAY:
					weekRes = R.string.week3;
					break;
				case Calendar.THURSDAY:
					weekRes = R.string.week4;
					break;
				case Calendar.FRIDAY:
					weekRes = R.string.week5;
					break;
				case Calendar.SATURDAY:
					weekRes = R.string.week6;
					break;
				case Calendar.SUNDAY:
					weekRes = R.string.week7;
					break;
			}
			String label = context.getString(weekRes);
			try {

				if (!AppConfig.getInstance().isNotChinese()) {
					if (lunar) {
						label += "，阳历 " + DateUtil.formatDate(getSelectedCalendar(0).getTimeInMillis());

					} else {
						LunarDateText text = new LunarDateText(cal);
						label += "，农历 " + text.format();
					}
				}
			} catch (Exception e) {
			}
			// With background tasks enabled, the type switch and the first label are removed and
			// the second label shows the text instead.
			if (AppBase.getInstance().isBackgroundTaskEnabled()) {
				typeGroup.setVisibility(View.GONE);
				dateLabel.setVisibility(View.GONE);
				dateLabel2.setVisibility(View.VISIBLE);
			}
			dateLabel.setText(label);
			dateLabel2.setText(label);
		} else {
			typeGroup.setVisibility(View.GONE);
			dateLabel.setVisibility(View.GONE);
			dateLabel2.setVisibility(View.GONE);
		}
	}

	@Override
	public int getPageCount() {
		// Modes 3 and 4 have only the wheel page and mode 1 always has two; other modes drop the
		// second page after lockSelection.
		if (mode == 3 || mode == 4) {
			return 1;
		}
		if (mode == 1) {
			return 2;
		}
		return fixed ? 1 : 2;
	}

	@Override
	public View createPageView(int index, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// These Gregorian fields are used only by the index 5 branch, to seed its DatePicker and
		// TimePicker.
		int year = lunarCalendar.get(Calendar.YEAR);
		int month = lunarCalendar.get(Calendar.MONTH);
		int day = lunarCalendar.get(Calendar.DAY_OF_MONTH);
		int hour = lunarCalendar.get(Calendar.HOUR_OF_DAY);
		int minute = lunarCalendar.get(Calendar.MINUTE);

		if (index == 0) {
			// The wheel page is inflated once and cached. Later calls reuse it but look up the
			// label views and reattach the type listener again.
			if (container == null) {
				container = inflater.inflate(R.layout.datetime_layout, null);
				ViewGroup dateContainer = (ViewGroup) container.findViewById(R.id.date_container);
				// With showDate, the date wheels and the time wheels come from two layouts stacked
				// with a 5 dp gap; otherwise one combined layout is used. AppConfig picks the
				// English or non-English variant.
				if (showDate) {
					LinearLayout.LayoutParams params = null;
					dateContainer.addView(inflater.inflate(
							AppConfig.getInstance().isNotChinese() ? R.layout.datet_en : R.layout.datet_no_en, null),
							new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
					params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.topMargin = CommonUtils.dpToPx(context, 5);
					dateContainer.addView(inflater.inflate(R.layout.time, null), params);
				} else {
					dateContainer.addView(inflater.inflate(
							AppConfig.getInstance().isNotChinese() ? R.layout.date_time_en : R.layout.date_time_no_en,
							null),
							new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}
			dateLabel = (TextView) container.findViewById(R.id.dateMore);
			dateLabel2 = (TextView) container.findViewById(R.id.dateMore2);
			typeGroup = (RadioGroup) container.findViewById(R.id.type_group);
			typeGroup.check(isLunar() ? R.id.type_lunar : R.id.type_greg);
			typeGroup.setOnCheckedChangeListener(new LunarToggleListener(this));
			if (AppBase.getInstance().isBackgroundTaskEnabled()) {
				typeGroup.setVisibility(View.INVISIBLE);
			}
			// This must come after the container setup. refreshWheels returns at once while
			// container is null, and it ends in updateLabels, which needs the views found above.
			refreshWheels();
			TextView textView = (TextView) container.findViewById(R.id.now);
			textView.setOnClickListener(new NowClickListener(this));
			return container;
		} else if (index == 5) {
			View datePickerLayout = inflater.inflate(R.layout.datetime_layout2, null);
			datePicker = (DatePicker) datePickerLayout.findViewById(R.id.date);
			datePicker.updateDate(year, month, day);
			timePicker = (TimePicker) datePickerLayout.findViewById(R.id.time);
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(hour);
			timePicker.setCurrentMinute(minute);
			RadioGroup group = (RadioGroup) datePickerLayout.findViewById(R.id.date_group);
			// The quick-date group shows only in modes 1 and 2; mode 1 hides the time picker and
			// mode 0 hides the date picker.
			if (mode == 1 || mode == 2) {
				group.check(0);
				group.setOnCheckedChangeListener(new QuickDateListener(this));
			} else {
				group.setVisibility(View.GONE);
			}
			timePicker.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
			datePicker.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
			return datePickerLayout;
		} else if (index == 1 && mode == 1) {
			// In mode 1 the second page is a calendar running from one year before now to one year
			// after, with today selected.
			View datePickerLayout = inflater.inflate(R.layout.calendar_main_square, null);
			CalendarPickerView calendar = (CalendarPickerView) datePickerLayout.findViewById(R.id.calendar_view);
			Calendar nextYear = Calendar.getInstance();
			nextYear.add(Calendar.YEAR, 1);
			Calendar lastToday = Calendar.getInstance();
			lastToday.add(Calendar.YEAR, -1);
			calendar.init(new Date(lastToday.getTimeInMillis()), new Date(nextYear.getTimeInMillis()));
			calendar.selectDate(new Date());
			calendar.setOnDateSelectedListener(new DateSelectListener(this));
			return datePickerLayout;
		} else {
			// Any other page is the single-choice event list, refilled from loadDateEvents each
			// time the page is built.
			View view = inflater.inflate(R.layout.my_time_list, null);
			listView = (ListView) view.findViewById(R.id.list);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setOnItemClickListener(new DateItemClickListener(this));
			AppBase.getInstance().styleListView(listView);
			EventAdapter adapter = new EventAdapter(context, loadDateEvents());
			listView.setAdapter(adapter);
			manageButton = (TextView) view.findViewById(R.id.manageMyTimeBtn);
			manageButton.setOnClickListener(new ManageToggleListener(this));
			return view;
		}
	}

	@Override
	public CharSequence getPageTitle(int index) {
		int resId = 0;
		switch (index) {
			// Index 1 in mode 1 with a Chinese configuration gets its own title. Every other
			// second page shares select_time_3 with index 2.
			case 1:
				resId =
						mode == 1 && !AppConfig.getInstance().isNotChinese() ? R.string.select_time_4
								: R.string.select_time_3;
				break;
			case 0:
				resId = R.string.select_time_1;
				break;
			case 2:
				resId = R.string.select_time_3;
				break;
		}
		return context.getString(resId);
	}

	/**
	 * Any call clears showDay, so the day wheel shows a blank label on the next refreshWheels. The
	 * wheels are not redrawn here.
	 */
	public void setLunar(boolean lunar) {
		this.lunar = lunar;
		showDay = false;
	}

	/**
	 * Each entry must parse as an integer, since getSelectedCalendar reads the chosen label with
	 * Integer.valueOf.
	 */
	public void setMinuteLabels(String[] minuteLabels) {
		this.minuteLabels = minuteLabels;
	}

	/**
	 * For tab 0, each part comes from its wheel when that wheel exists and falls back to
	 * lunarCalendar for wheels the mode hides.
	 */
	public Calendar getSelectedCalendar(int tab) {
		Calendar ret = Calendar.getInstance();
		if (tab == 0) {
			int year = getYearValue();
			int month = getMonthValue();
			int day = getDayValue();
			int hour = lunarCalendar.get(Calendar.HOUR_OF_DAY);
			int minute = lunarCalendar.get(Calendar.MINUTE);
			if (minuteWheel != null) {
				if (minuteLabels != null) {
					minute = Integer.valueOf(minuteLabels[minuteWheel.getCurrentItem()]);
				} else {
					minute = minuteWheel.getCurrentItem();
				}
			}

			// In lunar form the month wheel holds a position, which positionToMonth turns into a
			// month for the chosen year. LunarCalendar then converts the lunar date to millis, and
			// the hour and minute are laid over it.
			if (lunar) {
				if (yearWheel != null) {
					year = yearWheel.getCurrentItem() + MIN_YEAR;
				}
				int monthDays = 0;
				if (monthWheel != null) {
					monthDays = LunarUtil.positionToMonth(monthWheel.getCurrentItem(), year);
				} else {
					monthDays = LunarUtil.positionToMonth(month, year);
				}
				day =
						dayWheel != null ? dayWheel.getCurrentItem() + 1
								: day;
				LunarCalendar calendar = new LunarCalendar(true, year, monthDays, day);
				ret.setTimeInMillis(calendar.getTimeInMillis());
				ret.set(Calendar.HOUR_OF_DAY, hourWheel != null ? hourWheel.getCurrentItem() : hour);
				ret.set(Calendar.MINUTE, minute);
			} else {
				// In Gregorian form the month stays 0-based, as Calendar expects, and the day is
				// the index plus 1. E.g. year index 34, month index 1 and day index 28 give 29
				// February 2024.
				year = yearWheel != null ? yearWheel.getCurrentItem() + MIN_YEAR : year;
				month = monthWheel != null ? monthWheel.getCurrentItem() : month;
				day = dayWheel != null ? dayWheel.getCurrentItem() + 1 : day;
				hour = hourWheel != null ? hourWheel.getCurrentItem() : hour;
				ret.set(year, month, day, hour, minute);
			}

			ret.set(Calendar.SECOND, 0);
		} else {
			ret.setTimeInMillis(startTime);
		}

		return ret;
	}

	/**
	 * After this, getPageCount reports a single page for every mode except 1.
	 */
	public void lockSelection() {
		fixed = true;
	}

	/**
	 * Rebuilds the adapter of each wheel the mode shows and sets each wheel to the date in
	 * lunarCalendar, not to its previous selection. Does nothing until page 0 exists.
	 */
	public void refreshWheels() {
		if (container == null) {
			return;
		}
		int year = getYearValue();
		int month = getMonthValue();
		int day = getDayValue();
		int hour = lunarCalendar.get(Calendar.HOUR_OF_DAY);
		int minute = lunarCalendar.get(Calendar.MINUTE);

		if (showYearWheel()) {
			if (yearWheel == null) {
				yearWheel = (WheelView) container.findViewById(R.id.year);
				yearWheel.setVisibility(View.VISIBLE);
				yearWheel.itemPadding = wheelPadding;
				yearWheel.addChangedListener(wheelListener);
			}
			NumericWheelAdapter yearAdapter = new NumericWheelAdapter(MIN_YEAR, MAX_YEAR);
			yearWheel.setAdapter(yearAdapter);
			if (showLabels) {
				yearWheel.setLabel(context.getString(R.string.year));
			}
			yearWheel.setCurrentItem(year - MIN_YEAR);
		}

		if (showMonthWheel()) {
			if (monthWheel == null) {
				monthWheel = (WheelView) container.findViewById(R.id.month);
				monthWheel.setVisibility(View.VISIBLE);
				monthWheel.itemPadding = wheelPadding;
				monthWheel.addChangedListener(wheelListener);
			}
			if (showLabels) {
				monthWheel.setLabel(context.getString(R.string.month));
			}

			if (AppConfig.getInstance().isNotChinese()) {

				// A non-Chinese configuration always lists the twelve English names, and a lunar
				// month number is shifted down by one to make a 0-based index.
				String[] englishMonths = monthNames.split(" ");
				monthWheel.setAdapter(new ArrayWheelAdapter<String>(englishMonths));
				if (lunar) {
					month = month - 1;
				}
			} else {
				if (lunar) {
					// A nonzero result from getLeapMonth switches to the name list from
					// getMonthNames and maps the month to its wheel position. The final minus one
					// turns the 1-based result into an index.
					int temp = LunarUtil.getLeapMonth(year);
					int monthLength = 0;
					String[] months;
					if (temp == 0) {
						months = lunarMonths;
					} else {
						monthLength = temp;
						months = LunarUtil.getMonthNames(temp);
						month = LunarUtil.monthToPosition(month, monthLength);
					}
					ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter<String>(months);
					monthWheel.setAdapter(monthAdapter);
					month = month - 1;
				} else {
					NumericWheelAdapter monthAdapter = new NumericWheelAdapter(1, 12);
					monthWheel.setAdapter(monthAdapter);
				}
			}
			monthWheel.setCurrentItem(month);

		}

		if (showDayWheel()) {
			if (dayWheel == null) {
				dayWheel = (WheelView) container.findViewById(R.id.day);
				dayWheel.setVisibility(View.VISIBLE);
				dayWheel.itemPadding = wheelPadding;
				dayWheel.addChangedListener(wheelListener);
			}
			if (showLabels && showDay) {
				dayWheel.setLabel(context.getString(R.string.day));
			} else {
				dayWheel.setLabel(" ");
			}
			if (lunar) {
				// The lunar day names are cut to the month length given by LunarUtil.getMonthDays.
				String[] dayArray = Arrays.copyOf(lunarDays, LunarUtil.getMonthDays(year, getMonthValue()));
				ArrayWheelAdapter<String> dayAdapter = new ArrayWheelAdapter<String>(dayArray);
				dayWheel.setAdapter(dayAdapter);
				dayWheel.setCurrentItem(day - 1);
			} else {

				
				// The day count comes from the month number. Wheel index 1 becomes "2", which is
				// in neither list, so the leap rule picks 29 or 28; e.g. 2000 gives 29 and 2100
				// gives 28.
				if (days31Months.contains(String.valueOf(month + 1) )) {
					NumericWheelAdapter dayAdapter = createNumberAdapter(1, 31);
					dayWheel.setAdapter(dayAdapter);
				} else if (days30Months.contains( String.valueOf( month + 1 ) )) {
					NumericWheelAdapter dayAdapter = createNumberAdapter(1, 30);
					dayWheel.setAdapter(dayAdapter);
				} else {
					if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
						NumericWheelAdapter dayAdapter = createNumberAdapter(1, 29);
						dayWheel.setAdapter(dayAdapter);
					} else {
						NumericWheelAdapter dayAdapter = createNumberAdapter(1, 28);
						dayWheel.setAdapter(dayAdapter);
					}
				}
				dayWheel.setCurrentItem(day - 1);
				// Every mode that shows the day wheel also shows the year and month wheels, so
				// both exist here. The range listeners are added once and keep later turns in
				// step.
				if (!dayRangeListenersAdded) {
					monthWheel.addChangedListener(new MonthChangeListener(this));
					yearWheel.addChangedListener(new YearChangeListener(this));
					dayRangeListenersAdded = true;
				}
			}
		}

		if (showHourWheel()) {
			// The hour and minute wheels get no change listener, so turning them does not refresh
			// the label.
			hourWheel = (WheelView) container.findViewById(R.id.hour);
			hourWheel.setVisibility(View.VISIBLE);
			hourWheel.itemPadding = wheelPadding;
			minuteWheel = (WheelView) container.findViewById(R.id.mins);
			minuteWheel.setVisibility(View.VISIBLE);
			minuteWheel.itemPadding = wheelPadding;

			NumericWheelAdapter hourAdapter = new NumericWheelAdapter(0, 23);
			hourWheel.setAdapter(hourAdapter);
			if (showLabels) {
				hourWheel.setLabel(context.getString(R.string.hour));
			}

			if (this.minuteLabels != null) {
				minuteWheel.setAdapter(new ArrayWheelAdapter<String>(minuteLabels));
			} else {
				NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(0, 59, "%02d");
				minuteWheel.setAdapter(minuteAdapter);
			}
			if (showLabels) {
				minuteWheel.setLabel(context.getString(R.string.minute));
			}
			hourWheel.setCurrentItem(hour);

			// A label matches only if it equals the unpadded minute; e.g. minute 5 matches "5" but
			// not "05". With no match, the minute wheel keeps its current item.
			if (minuteLabels != null) {
				for (int i = 0; i < minuteLabels.length; i++) {
					if (minuteLabels[i].equalsIgnoreCase(String.valueOf(minute))) {
						minuteWheel.setCurrentItem(i);
						break;
					}
				}
			} else {
				minuteWheel.setCurrentItem(minute);
			}
		}
		updateLabels();
	}

	/**
	 * Instance initializers run before the constructor body, so these arrays are ready when the
	 * constructor wraps them as lists.
	 */
	final String[] monthNumbers31 = new String[] { "1", "3", "5", "7", "8", "10", "12" };
	final String[] monthNumbers30 = new String[] {"4", "6", "9", "11"};
	String monthNames = "Jan Feb Mar Apr May Jun Jul Aug Sep Oct Nov Dec";

	/**
	 * By mode: mode 0 shows only hour and minute, mode 1 shows year, month and day, mode 3 shows
	 * year and month, and mode 4 shows the year only. Any other mode shows all five wheels.
	 */
	final boolean showMonthWheel() {
		return mode != 0 && mode != 4;
	}

	final boolean showDayWheel() {
		return mode != 0 && mode != 4
				&& mode != 3;
	}

	final boolean showHourWheel() {
		return mode != 4 && mode != 3 && mode != 1;
	}

	final boolean showYearWheel() {
		return mode != 0;
	}

	/**
	 * Each row is a freshly inflated single-choice item that shows the title followed by the
	 * formatted date and time.
	 */
	class EventAdapter extends ListPickerAdapter {

		public EventAdapter(Context context, List items) {
			super(context, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DateEvent event = (DateEvent) getItem(position);
			convertView = inflater.inflate(R.layout.simple_list_item_single_choice, null);
			CheckedTextView textView = (CheckedTextView) convertView;
			textView.setText(event.title + "  " + DateUtil.formatDateTime(event.timeMillis));
			return convertView;
		}
	}

	class DateEvent {
		String	title;
		long	timeMillis;
	}

	public boolean isLunar() {
		return lunar;
	}

}
