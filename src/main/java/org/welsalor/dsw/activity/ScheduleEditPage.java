/*
 * Provides the form for creating or editing a schedule. onPrepareItems builds the fields in screen
 * order, setupSlidingMenu fills them from the stored schedule or from the "_day_" extra, and
 * onCreate2 syncs visibility and end time before attaching the date and repeat listeners. Listener
 * classes in this package call back into the page and set its package-private changed flags.
 * getDefaultResult rejects an empty title or a start after the end, and onPreSave builds a
 * Schedule from the fields, writes it with its tags, then expands repeats for the current month
 * and schedules its reminder.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import java.util.Calendar;
import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.editor.CheckBoxFormItem;
import org.welsalor.base.editor.ColorPickerItem;
import org.welsalor.base.editor.ConditionalItem;
import org.welsalor.base.editor.DatetimeItem;
import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.RepeatEndItem;
import org.welsalor.base.editor.TagSelectItem;
import org.welsalor.base.editor.TextItem;
import org.welsalor.dsw.R;
import org.welsalor.dsw.core.ScheduleManager;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

public class ScheduleEditPage extends org.welsalor.base.activity.editor.EditPage {

	public ScheduleEditPage(Activity context) {
		super(context);
	}

	private ColorPickerItem colorItem;
	/**
	 * The reminder checkboxes and time fields, like the start and end fields below, are
	 * package-private so the listener classes can read and update them.
	 */
	CheckBoxFormItem remindStartItem;
	CheckBoxFormItem remindEndItem;
	DatetimeItem remindStartTimeItem;
	DatetimeItem remindEndTimeItem;
	private RepeatEndItem repeatItem;
	private TagSelectItem tagItem;
	private ConditionalItem moreOptionsItem;
	boolean remindStartChanged;
	boolean remindEndChanged;
	/**
	 * Set only by RepeatChangeListener and DateChangeListener; in onPreSave either one makes an
	 * edited schedule get deleted and recreated instead of updated in place.
	 */
	boolean repeatChanged;
	boolean dateChanged;
	/**
	 * End minus start of the loaded schedule; it stays 0 for a new schedule, which is why
	 * updateStartEndTimes uses it only when editId is above zero.
	 */
	private long durationMillis;
	protected TextItem titleItem;
	protected TextItem commentItem;
	private DatetimeItem dateItem;
	DatetimeItem startTimeItem;
	DatetimeItem endTimeItem;

	@Override
	protected int getDefaultSelection() {
		return R.string.add_schedule;
	}

	@Override
	protected int getEditSelection() {
		return R.string.mod_schedule;
	}

	/**
	 * Returns a message resource after highlighting the failing field. The title is checked first,
	 * so when both checks fail only the title is flagged; otherwise the base class decides.
	 */
	@Override
	protected int getDefaultResult() {
		if (titleItem.isValueEmpty()) {
			titleItem.showError();
			return R.string.require_content;
		}
		
		if (startTimeItem.isAfter(endTimeItem)) {
			endTimeItem.showError();
			return R.string.wrong_end_time;
		}
		return super.getDefaultResult();
	}

	@Override
	protected void onPreSave() {
		super.onPreSave();
		// syncMe is set on every save, for new and edited schedules alike.
		Schedule schedule = new Schedule();
		schedule.scheduleId = editId;
		schedule.title = this.titleItem.getValue();
		schedule.comment = this.commentItem.getValue();
		schedule.scheduleDay = dateItem.getValue();
		schedule.syncMe = true;
		// One Calendar is reused throughout: it takes the chosen date, its seconds and
		// milliseconds are cleared, and each field's hour and minute are set in turn. For example,
		// a date of 5 March with a start of 09:30 gives 5 March 09:30:00.000.
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(dateItem.getValue());
		time.set(Calendar.SECOND, 0);
		time.set(Calendar.MILLISECOND, 0);
		time.set(Calendar.HOUR_OF_DAY, startTimeItem.getHour());
		time.set(Calendar.MINUTE, startTimeItem.getMinute());
		schedule.startTime = time.getTimeInMillis();
		// The start reminder shares the start's date; with the checkbox off, remindTime keeps
		// whatever the new Schedule holds.
		if (remindStartItem.getValue()) {
			time.set(Calendar.HOUR_OF_DAY, remindStartTimeItem.getHour());
			time.set(Calendar.MINUTE, remindStartTimeItem.getMinute());
			schedule.remindTime = time.getTimeInMillis();
		}
		time.set(Calendar.HOUR_OF_DAY, endTimeItem.getHour());
		time.set(Calendar.MINUTE, endTimeItem.getMinute());
		// An end time before the start time ends on the next day
		if (endTimeItem.getHour() < startTimeItem.getHour() || (endTimeItem.getHour() == startTimeItem.getHour() && endTimeItem.getMinute() < startTimeItem.getMinute() )) {
			// For example, a start of 22:00 with an end of 01:30 saves the end as 01:30 on the
			// following day, while an end equal to the start stays on the same day.
			time.add(Calendar.DATE, 1);
		}
		schedule.endTime = time.getTimeInMillis();
		// The end reminder reuses the calendar after the possible day roll, so it falls on the
		// end's date rather than necessarily the start's.
		if (remindEndItem.getValue()) {
			time.set(Calendar.HOUR_OF_DAY, remindEndTimeItem.getHour());
			time.set(Calendar.MINUTE, remindEndTimeItem.getMinute());
			schedule.remindEndTime = time.getTimeInMillis();
		}
		schedule.remind = remindStartItem.getValue();
		schedule.remindEnd = remindEndItem.getValue();
		schedule.color = this.colorItem.getValue();
		// A positive repeat value is an alarm id whose stored row supplies the repeat end date.
		schedule.alarmId = repeatItem.getValue();
		if (schedule.alarmId > 0) {
			Cursor c = AlarmDao.me().getById(schedule.alarmId);
			// Reads column 2 of each row, so with several rows the last one wins; a null cursor
			// leaves repeatEndDate untouched.
			while (c != null && c.moveToNext()) {
				schedule.repeatEndDate = c.getLong(2);
			}
			if (c != null) {
				c.close();
			}
		}
		// editId above zero means an existing schedule is being edited rather than created.
		if (editId > 0) {
			// A changed date or repeat rule recreates the schedule and its children
			if (dateChanged || repeatChanged) {
				ScheduleDao.getInstance3().realDeleteById(editId);
				ScheduleDao.getInstance3().deleteByParent(editId);
				// The id is cleared before save2, and save2's return value becomes the new id used
				// when saving the tags.
				schedule.scheduleId = -1;
				schedule.scheduleId = ScheduleDao.getInstance3().save2(schedule);
				tagItem.saveTagItems(schedule.scheduleId);
			} else {
				// Without a date or repeat change, the record is updated in place (save2's return
				// value is ignored) and each child occurrence is then realigned to the new times.
				ScheduleDao.getInstance3().save2(schedule);
				tagItem.saveTagItems(schedule.scheduleId);
				List<Schedule> children = ScheduleDao.getInstance3().getChildren(editId);
				if (children.size() > 0) {
					// Each child keeps its own scheduleDay but takes the edited clock times, with
					// the same next-day roll for an end before the start, plus the title, reminder
					// flags and color. The reminder times are taken from the reminder fields
					// whatever the checkbox states, and the comment is not copied.
					for (Schedule item : children) {
						time.setTimeInMillis(item.scheduleDay);
						time.set(Calendar.SECOND, 0);
						time.set(Calendar.MILLISECOND, 0);
						time.set(Calendar.HOUR_OF_DAY, startTimeItem.getHour());
						time.set(Calendar.MINUTE, startTimeItem.getMinute());
						item.startTime = time.getTimeInMillis();
						time.set(Calendar.HOUR_OF_DAY, remindStartTimeItem.getHour());
						time.set(Calendar.MINUTE, remindStartTimeItem.getMinute());
						item.remindTime = time.getTimeInMillis();
						time.set(Calendar.HOUR_OF_DAY, endTimeItem.getHour());
						time.set(Calendar.MINUTE, endTimeItem.getMinute());
						if (endTimeItem.getHour() < startTimeItem.getHour() || (endTimeItem.getHour() == startTimeItem.getHour() && endTimeItem.getMinute() < startTimeItem.getMinute())) {
							time.add(Calendar.DATE, 1);
						}
						item.endTime = time.getTimeInMillis();
						// Set after the roll, so the child's end reminder lands on the child's end
						// date.
						time.set(Calendar.HOUR_OF_DAY, remindEndTimeItem.getHour());
						time.set(Calendar.MINUTE, remindEndTimeItem.getMinute());
						item.remindEndTime = time.getTimeInMillis();
						item.title = schedule.title;
						item.remind = schedule.remind;
						item.remindEnd = schedule.remindEnd;
						item.color = schedule.color;
						ScheduleDao.getInstance3().save2(item);
						tagItem.saveTagItems(item.scheduleId);
					}
				}
			}
		} else {
			schedule.scheduleId = ScheduleDao.getInstance3().save2(schedule);
			tagItem.saveTagItems(schedule.scheduleId);

			// Choosing any tag on a new schedule records a stat, turns the tag setting on and
			// broadcasts a category update; edits skip this.
			if (tagItem.getSelectedTagIds().size() > 0) {
				AppBase.getInstance().recordStat("select_schedule_tag", new String[0]);
				AppConfig.getInstance().saveBooleanSetting("setting_enable_tag", true);
				AppBase.getInstance().broadcastCategoryUpdate();
			}
		}

		// Calendar months are 0-based, hence the +1. The current month is expanded whatever month
		// the schedule is in, and then the reminder is scheduled for the schedule just saved,
		// which is the parent when children were updated.
		Calendar cal = Calendar.getInstance();
		ScheduleManager.getInstance2().expandRepeatsForMonth(cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH) + 1);

		ScheduleManager.getInstance2().scheduleReminder(this.getAppContext(),
				schedule);
	}

	/**
	 * Adds the title input; onPrepareItems calls this before the other fields, so the title comes
	 * first on screen.
	 */
	protected void finishEditing() {
		this.titleItem = this.addTextInput(R.string.title, false);
	}
	
	@Override
	protected void onPrepareItems() {
		super.onPrepareItems();

		finishEditing();
		
		commentItem = this.addTextInput(R.string.comment, false);
		this.tagItem = addTagItem(R.string.tag);
		this.dateItem = addDatetimeItem(R.string.date, 1);

		startTimeItem = addDatetimeItem(R.string.start_time, 0);
		this.startTimeItem.setTenthAccurate(true);
		this.startTimeItem.setLunar(false);
		// A start change moves the repeat start and may push the end forward, through
		// updateStartEndTimes.
		this.startTimeItem.addValueChangeListener(new StartTimeChangeListener(this));
		endTimeItem = addDatetimeItem(R.string.end_time, 0);
		this.endTimeItem.setTenthAccurate(true);
		this.endTimeItem.setLunar(false);
		this.endTimeItem.addValueChangeListener(new EndTimeChangeListener(this));
		this.repeatItem = addRepeatItem(R.string.repeat);
		this.repeatItem.enableHideRepeatEnd();
		this.colorItem = addColorItem(R.string.color);
		this.colorItem.setPreferedValueKey("default_day_color");

		// Until that preference flag is stored, tags and comment are placed as children of a
		// conditional item labelled "more options"; after that they appear as ordinary fields.
		if (!AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_more_options_clicked")) {
			moreOptionsItem = this.addConditionalItem();
			moreOptionsItem.addChild(this.tagItem);
			moreOptionsItem.addChild((FormItem) this.commentItem);
			moreOptionsItem.addValueChangeListener(new MoreOptionsClickListener(this));
		}

		this.ensureInputGroup();
		this.remindStartItem = this.addCheckBoxItem(R.string.remind_start);
		// Checking the box triggers the tip and permission request through RemindSwitchListener,
		// while the value listener toggles the time field and seeds it from the start time.
		this.remindStartItem.setListener(new RemindSwitchListener(this));
		this.remindStartItem.addValueChangeListener(new RemindStartChangeListener(this));
		this.remindStartTimeItem = addDatetimeItem(R.string.remind_time, 0);
		this.remindStartTimeItem.setTenthAccurate(true);
		this.remindStartTimeItem.setLunar(false);
		this.remindStartTimeItem.addValueChangeListener(new RemindStartTimeChangeListener(this));
		
		this.ensureInputGroup();
		this.remindEndItem = this.addCheckBoxItem(R.string.remind_end);
		this.remindEndItem.addValueChangeListener(new RemindEndChangeListener(this));
		this.remindEndTimeItem = addDatetimeItem(R.string.remind_time, 0);
		this.remindEndTimeItem.setTenthAccurate(true);
		this.remindEndTimeItem.setLunar(false);
		this.remindEndTimeItem.addValueChangeListener(new RemindEndTimeChangeListener(this));
	}

	/**
	 * Loads the initial field values. For a new schedule, the defaults come from the "_day_"
	 * extra, or the current time, with minutes, seconds and milliseconds cleared: 14:37 gives a
	 * start of 14:00, an end of 15:00 and a start reminder at 14:00. A schedule found by editId
	 * overrides all of them and sets durationMillis.
	 */
	@Override
	protected void setupSlidingMenu() {
		super.setupSlidingMenu();
		Calendar calendar = Calendar.getInstance();
		long day = this.getExtras2().getLong("_day_", System.currentTimeMillis());

		calendar.setTimeInMillis(day);
		calendar.set(Calendar.MINUTE, 0);

		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long startTime = calendar.getTimeInMillis();
		calendar.add(Calendar.HOUR_OF_DAY, 1);
		long endTime = calendar.getTimeInMillis();
		long alarmId = -1;
		String title = null;
		String comment = null;
		int color = 3;
		boolean remind = false;
		long remindTime = startTime;
		boolean remindEnd = false;
		// Applied to its field only when remindEnd is true, so a new schedule leaves the
		// end-reminder time empty until RemindEndChangeListener seeds it from the end time.
		long remindEndTime = 0;
		// If no stored schedule matches editId, the new-schedule defaults above are shown.
		if (editId > 0) {
			Schedule schedule = ScheduleDao.getInstance3().getById(editId);
			if (schedule != null) {
				day = schedule.scheduleDay;
				startTime = schedule.startTime;
				endTime = schedule.endTime;
				title = schedule.title;
				color = schedule.color;
				remind = schedule.remind;
				remindTime = schedule.remindTime;
				alarmId = schedule.alarmId;
				comment = schedule.comment;
				remindEnd = schedule.remindEnd;
				remindEndTime = schedule.remindEndTime;
				this.durationMillis = endTime - startTime;
			}
		}
		titleItem.setInputValue(title);
		this.commentItem.setInputValue(comment);
		dateItem.setInputValue(day);
		this.startTimeItem.setInputValue(startTime);
		this.endTimeItem.setInputValue(endTime);
		this.colorItem.setInputValue(color);
		this.remindStartTimeItem.setInputValue(remindTime);
		this.remindStartItem.setInputValue(remind);
		this.remindEndItem.setInputValue(remindEnd);
		if (remindEnd) {
			this.remindEndTimeItem.setInputValue(remindEndTime);
		}
		this.repeatItem.setInputValue(alarmId);
		// Tags are loaded only for an existing schedule, using its id.
		if (editId > 0) {
			this.tagItem.setInputValue(editId);
		}
		if (moreOptionsItem != null) {
			moreOptionsItem.setText(R.string.more_options);
		}
	}

	/**
	 * For a new schedule, focuses the title and opens the keyboard after the base class runs; the
	 * null check skips this if the title input does not exist yet.
	 */
	@Override
	protected void removeBackgroundListener() {
		super.removeBackgroundListener();
		if (editId <= 0 && titleItem != null) {
			titleItem.focusAndShowKeyboard();
		}
	}

	/**
	 * Shows each reminder's time field only while its checkbox is checked; called from onCreate2
	 * and by the reminder checkbox listeners.
	 */
	final void updateRemindStartTime() {
		this.remindStartTimeItem.setVisibility(this.remindStartItem
				.getValue() ? View.VISIBLE : View.GONE);
	}

	final void updateRemindEndTime() {
		this.remindEndTimeItem.setVisibility(this.remindEndItem
				.getValue() ? View.VISIBLE : View.GONE);
	}

	/**
	 * The repeat start always follows the start time. When editId is not above zero, the end is reset
	 * to one hour (3600000 ms) after the start.
	 */
	final void updateStartEndTimes() {
		repeatItem.setStartDate(startTimeItem.getValue());
		// For example, a 10:00–11:30 schedule (90 minutes long) whose start moves to 12:00 gets an
		// end of 13:30, while moving the start to 10:30 leaves the end at 11:30.
		if (editId <= 0) {
			endTimeItem.setInputValue(startTimeItem.getValue() + 3600000L);
		} else {
			int sh = this.startTimeItem.getHour();
			int eh = this.endTimeItem.getHour();
			int sm = this.startTimeItem.getMinute();
			int em = this.endTimeItem.getMinute();
			// Keep the original duration when the start moves past the end
			if (sh > eh || (sh == eh && sm >= em)) {
				endTimeItem.setInputValue(startTimeItem.getValue() + this.durationMillis);
			}
		}
	}

	final void onEndTimeSelected() {
		
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
		updateRemindStartTime();
		updateRemindEndTime();
		this.updateStartEndTimes();
		this.onEndTimeSelected();
		repeatItem.addValueChangeListener(new RepeatChangeListener(this));
		dateItem.addValueChangeListener(new DateChangeListener(this));
	}
	
}
