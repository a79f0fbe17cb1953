/*
 * Ties the schedule data to the app lifecycle through the AppBase hooks. expandRepeatsForMonth
 * turns each repeating schedule into separate dated copies for one month, and a per-month
 * preference flag makes each schedule and month run only once. handleAction carries out the
 * popup-menu codes that addMenuItems adds: finish, copy or move, share, delete, delete by
 * condition and sync to work. updateNotification keeps an ongoing notification showing the next
 * unfinished schedule and sets an alarm to refresh it once that schedule ends. The other methods
 * arm reminder notifications and copy or shift schedules between days, all through the ScheduleDao
 * singleton and AppConfig preferences.
 */
package org.welsalor.dsw.core;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RemoteViews;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.dao.TagItemsDao;
import org.welsalor.base.editor.ArrayPicker;
import org.welsalor.base.editor.DatetimeItem;
import org.welsalor.base.http.sync.SyncManager;
import org.welsalor.base.other.NotifyItemBuilder;
import org.welsalor.base.other.WidgetUpdater;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.base.view2.ViewPresets;
import org.welsalor.dsw.R;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;
import org.welsalor.dsw.util.ScheduleWidgetConfig;
import org.welsalor.dsw.util.ScheduleWidgetUpdateService;
import org.welsalor.dsw.util.TimeRange;
import org.welsalor.dsw.util.UpdateNotificationReceiver;

public class ScheduleManager extends AppBase {

	/**
	 * Builds a new occurrence of the template on the date of time and keeps only the time of day
	 * from c1, c2, s1 and s2. The passed calendars are changed in place; each call overwrites
	 * their year and day of year, so callers can reuse them across iterations. Example: template
	 * 22:00–01:00 cloned onto day D gives start D 22:00 and end D 01:00, and since 01 < 22 the end
	 * moves to D+1 01:00.
	 */
	private Schedule cloneForDate(Schedule schedule, Date time, Calendar c1, Calendar c2, Calendar s1, Calendar s2) {
		Schedule ss = new Schedule();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time.getTime());
		// scheduleDay is the exact millis of time, not a midnight value, so it carries whatever
		// time of day the caller's date had.
		ss.scheduleDay = calendar.getTimeInMillis();
		c1.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
		c1.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR));
		ss.startTime = c1.getTimeInMillis();

		c2.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
		c2.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR));
		int hour1 = c1.get(Calendar.HOUR_OF_DAY);
		int min1 = c1.get(Calendar.MINUTE);
		int hour2 = c2.get(Calendar.HOUR_OF_DAY);
		int min2 = c2.get(Calendar.MINUTE);
		if (hour2 < hour1 || (hour2 == hour1 && min2 < min1)) {
			c2.add(Calendar.DAY_OF_MONTH, 1);
		}
		ss.endTime = c2.getTimeInMillis();

		// Reminder times are rebuilt only when the template's flags are set; otherwise the copy
		// keeps the new object's default values.
		if (schedule.remind){
			s1.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
			s1.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR));
			ss.remindTime = s1.getTimeInMillis();
		}
		if (schedule.remindEnd){
			s2.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
			s2.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR));
			ss.remindEndTime = s2.getTimeInMillis();
		}
		ss.title = schedule.title;
		ss.comment = schedule.comment;
		ss.remind = schedule.remind;
		ss.remindEnd = schedule.remindEnd;
		ss.color = schedule.color;
		// parentId marks the copy as a generated occurrence; handleAction's delete uses parentId >
		// 0 to offer the repeat-delete choices.
		ss.parentId = schedule.scheduleId;
		return ss;
	}

	/**
	 * Skips the save when the DAO reports that an equal occurrence already exists, so running the
	 * expansion again does not create duplicates.
	 */
	private void saveSchedule(Schedule ss) {
		if (ScheduleDao.getInstance3().exists(ss)){
			return;
		}
		ScheduleDao.getInstance3().save2(ss);
	}
	
	/**
	 * Replaces the day and times in place and saves the same record; reminder times are left
	 * unchanged.
	 */
	void updateTimes(Schedule schedule, long day, long time1, long time2) {
		schedule.scheduleDay = day;
		schedule.startTime = time1;
		schedule.endTime = time2;
		// syncMe marks the record as changed for the next sync.
		schedule.syncMe = true;
		ScheduleDao.getInstance3().save2(schedule);
	}

	/**
	 * Reads the flag that expandRepeatsForMonth writes after it handles a schedule. The month is
	 * 1-based, as in expandRepeatsForMonth: schedule id 42 in month 3 of year Y uses the key
	 * "schedule_Y_3_42". An unset key reads false, which means the schedule has not been expanded
	 * yet.
	 */
	private boolean isScheduleFlagged(long id, int year, int month) {
		String key = "schedule_" + year + "_" + month + "_" + id;
		return AppConfig.getInstance().getBooleanPrefDefaultFalse(key);
	}
	
	@Override
	public WidgetUpdater getStartupTask() {
		return new ScheduleWidgetConfig();
	}

	@Override
	protected void onStartupSync() {
		// The persistent notification is refreshed after the base sync when the setting is on; the
		// setting counts as on when it has never been stored.
		super.onStartupSync();

		if (AppConfig.getInstance().getBooleanPref(
				"setting_persist_notification", true)) {
			updateNotification();
		}
	}

	protected static ScheduleManager instance2 = null;

	@Override
	public boolean isStatEnabled() {
		return false;
	}

	@Override
	public boolean isDebugMode() {
		return false;
	}

	@Override
	public boolean isPaidVersion() {
		return false;
	}

	/** The app's package name identifies the product to the server. */
	@Override
	public String getProductId() {
		return getContext().getPackageName();
	}

	/** Premium only for a valid VIP account; trials do not count. */
	@Override
	public boolean isPremium() {
		return AppConfig.getInstance().isVipGrade() && AppConfig.getInstance().isUserValid();
	}

	@Override
	public String getExtraLabel() {
		return null;
	}

	@Override
	public boolean isLegacyMode() {
		return false;
	}

	/**
	 * Only t_tag_items values are translated through ScheduleDao; getItemRealId below does the
	 * reverse mapping for the same table.
	 */
	@Override
	public long getItemSyncId(String table, String fieldName, int rule, long value) {
		if (table.equalsIgnoreCase("t_tag_items")) {
			return ScheduleDao.getInstance3().getSyncId(value);
		} else {
			return super.getItemSyncId(table, fieldName, rule, value);
		}
	}

	/**
	 * Creates the occurrences of every alarm-backed schedule that fall in the given month
	 * (1-based). It is synchronized, so two calls on this instance cannot interleave the flag
	 * check and the flag write for the same schedule and month.
	 */
	public synchronized void expandRepeatsForMonth(int year, int month) {
		List<Schedule> schedules = ScheduleDao.getInstance3().getAlarmSchedules();
		Calendar startTime = Calendar.getInstance();
		startTime.set(Calendar.YEAR, year);
		// Calendar.MONTH counts from 0, so month 1 becomes 0.
		startTime.set(Calendar.MONTH, month - 1);
		startTime.set(Calendar.DAY_OF_MONTH, 1);
		startTime.set(Calendar.HOUR_OF_DAY, 0);
		startTime.set(Calendar.MINUTE, 0);
		startTime.set(Calendar.SECOND, 0);
		startTime.set(Calendar.MILLISECOND, 0);

		// The window ends on the last day of the month at 23:59:59.000; occurrences must begin
		// strictly before this.
		Calendar endTime = Calendar.getInstance();
		endTime.set(Calendar.YEAR, year);
		endTime.set(Calendar.MONTH, month - 1);
		endTime.set(Calendar.DAY_OF_MONTH,
				endTime.getActualMaximum(Calendar.DAY_OF_MONTH));
		endTime.set(Calendar.HOUR_OF_DAY, 23);
		endTime.set(Calendar.MINUTE, 59);
		endTime.set(Calendar.SECOND, 59);
		endTime.set(Calendar.MILLISECOND, 0);

		try {
			// The batch flag is cleared in the finally block, so it is reset even when the DAO or
			// the calculation throws.
			AppConfig.getInstance().setBatchUpdating(true);

			for (Schedule s : schedules) {
				// The flag is written at the end of each iteration whether or not any copy was
				// saved, so a month is never expanded twice for the same schedule unless
				// setScheduleFlag clears it.
				if (isScheduleFlagged(s.scheduleId, year, month)) {
					continue; // added, no change any more
				}
				boolean sync = false;
				Calendar c1 = Calendar.getInstance();
				c1.setTimeInMillis(s.startTime);
				Calendar c2 = Calendar.getInstance();
				c2.setTimeInMillis(s.endTime);
				Calendar s1 = Calendar.getInstance();
				s1.setTimeInMillis(s.remindTime);
				Calendar s2 = Calendar.getInstance();
				s2.setTimeInMillis(s.remindEndTime);

				// Column 4 of the alarm row holds the repeat period and column 1 the one-time
				// millis. When no row is found, period stays -1 and the schedule takes the general
				// branch below.
				Cursor cursor = AlarmDao.me().getById(s.alarmId);
				int period = -1;
				long oneTime = -1;
				if (cursor != null && cursor.moveToNext()) {
					period = cursor.getInt(4);
					oneTime = cursor.getLong(1);
				}
				if (cursor != null){
					cursor.close();
				}
				// 5: customized repeat
				if (period == 5) {
					// The template's start is moved into the target month and pushed one day
					// forward, and a single next time is computed from there. At most one copy is
					// saved in this branch.
					Calendar from = Calendar.getInstance();
					from.setTimeInMillis(s.startTime);
					from.set(Calendar.YEAR, year);
					from.set(Calendar.MONTH, month - 1);
					from.add(Calendar.DAY_OF_MONTH, 1);
					Date t = AppBase.getInstance().calcNextTime(s.alarmId,
							from.getTimeInMillis(), false);
					if (t != null && (s.nextDayAfterRepeatEnd() <= 0
							|| t.getTime() < s.nextDayAfterRepeatEnd())) {
						if (from.getTimeInMillis() > c1.getTimeInMillis()) {
							saveSchedule(cloneForDate(s, t, c1, c2, s1, s2));
						}
					}
				// 6: one time in a given month of the year
				} else if (period == 6) {
					// Applies only when the alarm's month is the target month and its year lies
					// before the target year; the date keeps its month, day and time and takes the
					// target year.
					Calendar fromTime = Calendar.getInstance();
					fromTime.setTimeInMillis(oneTime);
					if (fromTime.get(Calendar.MONTH) == (month - 1) && fromTime.get(Calendar.YEAR) < year) {
						fromTime.set(Calendar.YEAR, year);

						if (s.nextDayAfterRepeatEnd() <= 0
								|| fromTime.getTimeInMillis() < s
										.nextDayAfterRepeatEnd()) {
							Schedule ss = cloneForDate(s, fromTime.getTime(), c1, c2, s1, s2);
							saveSchedule(ss);
						}
					}

				} else {
					Date from;
					// When the template starts after the month begins, the search starts from its
					// own start, moved one day later unless period is 0. Otherwise it starts from
					// the first of the month, moved one day earlier unless period is 0. c1 is
					// changed here, but cloneForDate resets its date, so only the search start is
					// affected.
					if (c1.after(startTime)) {
						if (period != 0) {
							c1.add(Calendar.DAY_OF_MONTH, 1);
						}
						from = new Date(c1.getTimeInMillis());
						from = AppBase.getInstance().calcNextTime(s.alarmId,
								from.getTime(), false);
					} else {
						Calendar monthStart = (Calendar) startTime.clone();
						if (period != 0) {
							// startTime is shared by every schedule in the loop, so the shift is
							// made on a copy and does not carry over to later iterations.
							monthStart.add(Calendar.DAY_OF_MONTH, -1);
						}
						from = AppBase.getInstance().calcNextTime(s.alarmId,
								monthStart.getTimeInMillis(), false);
					}
					// A nextDayAfterRepeatEnd of zero or less means no end limit. Otherwise the
					// loop stops at the first occurrence on or after that limit, at a null result,
					// or at the end of the month.
					while (from != null
							&& (s.nextDayAfterRepeatEnd() <= 0 || from
									.getTime() < s.nextDayAfterRepeatEnd())
							&& from.getTime() < endTime.getTimeInMillis()) {
						saveSchedule(cloneForDate(s, from, c1, c2, s1, s2));
						// The next search begins one minute after the occurrence just saved, not
						// at it.
						from = AppBase.getInstance().calcNextTime(s.alarmId,
								from.getTime() + 60000L, false);
						// Only this branch sets sync, so the period 5 and 6 branches never call
						// requestSync.
						sync = true;
					}
				}
				setScheduleFlag(s.scheduleId, year, month, true);

				if (sync) {
					requestSync();
				}
			}

		} finally {
			AppConfig.getInstance().setBatchUpdating(false);
		}
	}

	/**
	 * Writes the same key that isScheduleFlagged reads. Passing false makes the next expansion of
	 * that month process the schedule again.
	 */
	public void setScheduleFlag(long id, int year, int month, boolean flag) {
		String key = "schedule_" + year + "_" + month + "_" + id;
		AppConfig.getInstance().putBooleanPref(key, flag);
	}

	public void handleAction(final Activity sourceActivity, int action, long sId) {
		handleAction(sourceActivity, action, sId, false);
	}

	/**
	 * The action codes are the ids that addMenuItems gives the popup items. back4Action finishes
	 * the source activity after actions that support it.
	 */
	public void handleAction(final Activity sourceActivity, int action, long sId, final boolean back4Action){
		final Schedule schedule = ScheduleDao.getInstance3().getById(sId);
		// 32: delete
		if (action == 32) {
			// A schedule with an alarm, or one generated from a repeat, gets a choice dialog from
			// the delete_repeat_tips_label array. A plain schedule gets a single confirm alert.
			if (schedule.alarmId > 0 || schedule.parentId > 0) {
				AppBase.getInstance().showChoiceDialogRes(sourceActivity, R.string.please_select,
						R.array.delete_repeat_tips_label, new DeleteDialogListener(this, sId, schedule, back4Action, sourceActivity));
			} else {
				AppBase.getInstance().showSimpleAlert(sourceActivity, sourceActivity.getString(R.string.msg_delete_selected),
						new DeleteConfirmListener(this, sId, back4Action, sourceActivity));
			}
		// 33: sync to work
		} else if (action == 33) {
			AppBase.getInstance().onTimeRangeChanged(sourceActivity, schedule.title, schedule.startTime,
					schedule.endTime);
		// 36: share
		} else if (action == 36) {
			// The shared text is "date start - end" followed by the title on a new line.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			StringBuilder sb = new StringBuilder();
			sb.append(DateUtil.formatDate(schedule.scheduleDay)).append(" ").append(DateUtil.formatTime(schedule.startTime)).append(" - ").append(DateUtil.formatTime(schedule.endTime));
			sb.append("\n").append(schedule.title);
			intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
			sourceActivity.startActivity(intent);
		// 35: finish / unfinish
		} else if (action == 35) {
			// Toggles the stored finished state based on the value loaded above.
			ScheduleDao.getInstance3().setFinished(schedule.scheduleId,
					!schedule.finished);
			if (AppConfig.getInstance().getBooleanPref(
					"setting_persist_notification", true)) {
				ScheduleManager.getInstance2().updateNotification();
			}
			// Setting this preference makes updateNotification show the finish button on the
			// persistent notification.
			AppConfig.getInstance().putBooleanPref(
					"ds_tab_state_show", true);
			AppBase.getInstance().recordStat("finish_schedule", new String[0]);
			AppBase.getInstance().broadcastCategoryUpdate();
			if (back4Action) {
				sourceActivity.finish();
			}

			runStartupTask();
			
			showShortToastRes(R.string.finish_success);
		// 34: copy / move
		} else if (action == 34) {
			showCopyDialog(sourceActivity, schedule, back4Action);
			AppBase.getInstance().recordStat("copy_schedule", new String[0]);
		// 37: delete by condition
		} else if (action == 37) {
			// Builds a dialog with from and to date items, both defaulting to this schedule's day,
			// and a state picker that remembers its choice under ds_input_state.
			// DeleteTipsClickListener reads all three when the delete button is pressed.
			LinearLayout layout = ViewFactory.newLinearLayout(sourceActivity).setVertical().matchWidth().asLinearLayout();
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			final DatetimeItem i1 = new DatetimeItem(sourceActivity, R.string.from_date_label, 1);
			i1.setDefaultValue(schedule.scheduleDay);
			i1.buildView();
			i1.applyPreferedOrDefault();
			final DatetimeItem i2 = new DatetimeItem(sourceActivity, R.string.to_date_label, 1);
			i2.setDefaultValue(schedule.scheduleDay);
			i2.buildView();
			i2.applyPreferedOrDefault();
			final ArrayPicker ap = new ArrayPicker(sourceActivity, R.string.state, R.array.show_filter_labels);
			ap.setPreferedValueKey("ds_input_state");
			ap.setDefaultValue(0);
			ap.buildView();
			ap.applyPreferedOrDefault();
			// Created before the items go in: DialogPlus takes over the clicks of views already inside.
			final DialogPlus db = DialogPlus.newDialog(sourceActivity)
					.setContentHolder(new ViewHolder(layout)).setCancelable(true).setGravity(Gravity.TOP)
					.setContentWidth(AppConfig.getInstance().getDialogWidth()).setContentHeight(-2)
					.create();

			layout.addView(i1);
			ViewPresets.createImageInLayout(sourceActivity, layout);
			layout.addView(i2);
			ViewPresets.createImageInLayout(sourceActivity, layout);
			layout.addView(ap);
			ViewPresets.createImageInLayout(sourceActivity, layout);

			db.show();

			Button confirm = CommonUtils.createButton(sourceActivity,
					sourceActivity.getString(R.string.delete));
			confirm.setOnClickListener(new DeleteTipsClickListener(this, sourceActivity,
					db, ap, i1, i2, back4Action));

			// The delete button is added after show, below the picker, with width 160 and a top
			// margin of 10.
			ViewFactory.wrapView(confirm).addTo(layout).wrapLinear(layout).setWidth(160).setMarginTop(10);
		}
	}

	/**
	 * Fills a list of copy targets and shows one row per entry; each row's CopyMoveClickListener
	 * does the copy or move. Entry codes: 0 now, 1 today, 2 next day, 3 next week, 4 next month, 5
	 * pick a date.
	 */
	public void showCopyDialog(final Activity sourceActivity,
			final Schedule schedule, final boolean back) {
		Calendar today = Calendar.getInstance();
		DateUtil.isSameDay(System.currentTimeMillis(), schedule.scheduleDay);
		int hour1 = today.get(Calendar.HOUR_OF_DAY);

		ArrayList<ActionEntry> actions = new ArrayList<ActionEntry>();

		Calendar c1, c2, c3;
		
		Calendar today1 = Calendar.getInstance();
		today1.setTimeInMillis(schedule.scheduleDay);
		DateUtil.moveToDayFromToday(today1, 0);
		c1 = Calendar.getInstance();
		c1.setTimeInMillis(schedule.startTime);
		DateUtil.moveToDayFromToday(c1, 0);
		// Start and end hours become the current hour plus one and plus two; at 14:25 that gives
		// 15 and 16. At 23:00 the start hour becomes 24, which a lenient Calendar rolls over to
		// 00:00 of the next day.
		c1.set(Calendar.HOUR_OF_DAY, hour1 + 1);
		c2 = Calendar.getInstance();
		c2.setTimeInMillis(schedule.endTime);
		DateUtil.moveToDayFromToday(c2, 0);
		c2.set(Calendar.HOUR_OF_DAY, hour1 + 2);
		
		// The "copy to now" entry is offered only when the proposed start falls after the
		// schedule's original end.
		if (c1.getTimeInMillis() > schedule.endTime){
			actions.add(new ActionEntry(0, sourceActivity
					.getString(R.string.copy_to_now), DateUtil.formatRange(sourceActivity, today1, c1, c2), new TimeRange(today1, c1, c2)));
		}
		if (DateUtil.canCopyToToday(schedule.scheduleDay)){
			c1 = Calendar.getInstance();
			c1.setTimeInMillis(schedule.scheduleDay);
			DateUtil.moveToDayFromToday(c1, 0);
			c2 = Calendar.getInstance();
			c2.setTimeInMillis(schedule.startTime);
			DateUtil.moveToDayFromToday(c2, 0);
			c3 = Calendar.getInstance();
			c3.setTimeInMillis(schedule.endTime);
			DateUtil.moveToDayFromToday(c3, 0);
			actions.add(new ActionEntry(1, sourceActivity
					.getString(R.string.copy_to_today), DateUtil.formatRange(sourceActivity, c1, c2, c3), new TimeRange(c1, c2, c3)));
		}
		if (DateUtil.canCopyToNextDay(schedule.scheduleDay)){
			c1 = Calendar.getInstance();
			c1.setTimeInMillis(schedule.scheduleDay);
			DateUtil.moveToDayFromToday(c1, 1);
			c2 = Calendar.getInstance();
			c2.setTimeInMillis(schedule.startTime);
			DateUtil.moveToDayFromToday(c2, 1);
			c3 = Calendar.getInstance();
			c3.setTimeInMillis(schedule.endTime);
			DateUtil.moveToDayFromToday(c3, 1);
			actions.add(new ActionEntry(2, sourceActivity
					.getString(R.string.copy_to_next_day), DateUtil.formatRange(sourceActivity.getApplicationContext(), c1, c2, c3), new TimeRange(c1, c2, c3)));
		}
		// The next-week target adds 7 days to the day, the start and the end separately, so all
		// three keep their time of day.
		Calendar tomorrow2 = Calendar.getInstance();
		tomorrow2.setTimeInMillis(schedule.scheduleDay);
		tomorrow2.add(Calendar.DAY_OF_YEAR, 7);

		Calendar tomorrow3 = Calendar.getInstance();
		tomorrow3.setTimeInMillis(schedule.startTime);
		tomorrow3.add(Calendar.DAY_OF_YEAR, 7);

		Calendar tomorrow4 = Calendar.getInstance();
		tomorrow4.setTimeInMillis(schedule.endTime);
		tomorrow4.add(Calendar.DAY_OF_YEAR, 7);

		actions.add(new ActionEntry(3,
				sourceActivity.getString(R.string.copy_to_next_week),
				DateUtil.formatRange(sourceActivity, tomorrow2, tomorrow3, tomorrow4), new TimeRange(tomorrow2, tomorrow3, tomorrow4)));


		// Calendar.add with MONTH clamps the day of month, so the 31st of January moves to the
		// last day of February.
		Calendar tomorrow2m = Calendar.getInstance();
		tomorrow2m.setTimeInMillis(schedule.scheduleDay);
		tomorrow2m.add(Calendar.MONTH, 1);

		Calendar tomorrow3m = Calendar.getInstance();
		tomorrow3m.setTimeInMillis(schedule.startTime);
		tomorrow3m.add(Calendar.MONTH, 1);

		Calendar tomorrow4m = Calendar.getInstance();
		tomorrow4m.setTimeInMillis(schedule.endTime);
		tomorrow4m.add(Calendar.MONTH, 1);

		actions.add(new ActionEntry(4,
				sourceActivity.getString(R.string.copy_to_next_month),
				DateUtil.formatRange(sourceActivity, tomorrow2m, tomorrow3m, tomorrow4m), new TimeRange(tomorrow2m, tomorrow3m, tomorrow4m)));

		// The date-select entry has no message or range, so its row shows no description line; the
		// check below hides it.
		actions.add(new ActionEntry(5,
				sourceActivity.getString(R.string.copy_date_select), null, null));

		LayoutInflater inflater = (LayoutInflater) (sourceActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		LinearLayout content;
		content = (LinearLayout) inflater.inflate(R.layout.copy_schedule, null);
		final LinearLayout layout = (LinearLayout) content
				.findViewById(R.id.data_container);
		final DialogPlus db = DialogPlus.newDialog(sourceActivity)
				.setContentHolder(new ViewHolder(content)).setGravity(Gravity.CENTER)
				.setContentWidth(CommonUtils.dpToPx(appContext, 280)).setContentHeight(-2)
				.create();
		final RadioGroup typeRG = (RadioGroup) content.findViewById(R.id.copy_type);
		// The copy-or-move choice starts from the setting_copy_is_move setting.
		typeRG.check(AppConfig.getInstance().isSettingEnabled(
				"setting_copy_is_move") ? R.id.copy_type_move
				: R.id.copy_type_copy);

		final RadioGroup radioGroup = (RadioGroup) content
				.findViewById(R.id.copy_target);
		// The listener gets the row container and the action list, so it can update the rows when
		// the target changes.
		radioGroup.setOnCheckedChangeListener(new CopyTargetCheckListener(this, layout, actions));

		for (final ActionEntry e : actions) {
			LinearLayout item = (LinearLayout) inflater.inflate(R.layout.items_dialog_item, null);
			ViewFactory.wrapView(item).setOnClickListener(new CopyMoveClickListener(this, typeRG, e, radioGroup, schedule, back, sourceActivity, db)).addTo((ViewGroup) layout);
			ViewPresets.createImageInLayout(sourceActivity, layout);
			ViewFactory.findTextViewIn(item, R.id.title).setText2(e.title);
			if (!TextUtils.isEmpty(e.message)) {
				ViewFactory.findTextViewIn(item, R.id.desc).setText2(e.message).setVisible();
			}
		}

		db.show();

	}

	/**
	 * Arms or clears the start and end reminders for one schedule; scheduleId is the notification
	 * id for both. A reminder that is disabled or already in the past is passed as -1 instead of a
	 * time. The same builder is used for both calls, and its title is set only when a time is
	 * armed.
	 */
	public void scheduleReminder(Context context, Schedule s) {
		if (s == null) {
			return;
		}
		NotifyItemBuilder builder = new NotifyItemBuilder();
		builder.targetClass = DSNotifyBroadcastReceiver.class;
		builder.notificationId = s.scheduleId;
		builder.text = s.title;
		// ringtoneId is 0 when ringtone reminders are off; ringtone is filled either way.
		builder.ringtoneId = DSSettings.getInstance().isRemindRingtone() ? DSSettings.getInstance().getRingtone() : 0;
		builder.ringtone = DSSettings.getInstance().getRingtone();
		builder.vibrate = DSSettings.getInstance().isRemindVibrate();
		builder.module = 3;
		
		long time = -1;
		if (s.remind && s.remindTime > System.currentTimeMillis()) {
			time = s.remindTime;
			builder.title = context.getString(R.string.remind_notification_start);
			getInstance().scheduleNotification(context, "START", time, builder);
		} else {
			getInstance().scheduleNotification(context, "START", -1, builder);
		}
		if (s.remindEnd && s.remindEndTime > System.currentTimeMillis()) {
			time = s.remindEndTime;
			builder.title = context.getString(R.string.remind_notification_end);
			getInstance().scheduleNotification(context, "END", time, builder);
		} else {
			getInstance().scheduleNotification(context, "END", -1, builder);
		}
	}

	/**
	 * The item ids match the action codes in handleAction. "Sync to work" is listed only when
	 * isSyncDisabled returns true.
	 */
	public void addMenuItems(SlidingMenuActivity activity, com.shehabic.droppy.DroppyMenuPopup.Builder mi, Schedule s) {
		activity.addPopupItemRes(mi, 35,
				R.drawable.check_small_green, s.finished ? R.string.unfinish : R.string.finish);
		activity.addPopupItemRes(mi, 34,
				R.drawable.copy, R.string.copy_move);
		if (getInstance().isSyncDisabled()) {
			activity.addPopupItemRes(mi, 33,
					R.drawable.copy, R.string.sync_to_work);
		}
		activity.addPopupItemRes(mi, 36, R.drawable.share_small,
				R.string.share);
		activity.addPopupItemRes(mi, 32,
				R.drawable.red_circle_delete, R.string.delete);
		activity.addPopupItemRes(mi, 
				37,
				R.drawable.red_circle_delete,
				R.string.condition_delete);
	}

	@Override
	public Class getWidgetUpdateServiceClass() {
		return ScheduleWidgetUpdateService.class;
	}

	@Override
	public long getItemRealId(String table, String fieldName, int rule, long value) {
		if (table.equalsIgnoreCase("t_tag_items")) {
			return ScheduleDao.getInstance3().getRealId(value);
		} else {
			return super.getItemRealId(table, fieldName, rule, value);
		}
	}

	/**
	 * Picks today's or the next unfinished schedule according to
	 * setting_persist_notification_TODAY, and falls back to placeholder text when there is none.
	 * It posts an ongoing, silent, foreground notification under id 10006, then re-arms the
	 * refresh alarm.
	 */
	public void updateNotification() {
		boolean todayOnly = AppConfig.getInstance().getBooleanPref(
				"setting_persist_notification_TODAY", false);
		Schedule s;
		ScheduleDao sdao = ScheduleDao.getInstance3();
		if (todayOnly) {
			s = sdao.getTodayUnfinished();
		} else {
			s = sdao.getNextUnfinished();
		}
		String time = getContext().getString(
				todayOnly ? R.string.no_today_schedule : R.string.no_next_schedule);
		String title = getContext().getString(R.string.new_schedule_tips);
		int indicatorColor = getContext().getResources().getColor(R.color.blue_light);
		long id = -1;
		String notifyTitle = title;
		if (s != null) {
			id = s.scheduleId;
			time = DateUtil.formatTime(s.startTime)
					+ " - " + DateUtil.formatTime(s.endTime);
			title = s.title;
			notifyTitle = DateUtil.formatTime(s.startTime) + " - "
					+ DateUtil.formatTime(s.endTime) + " " + s.title;
			// A color inside the palette's index range is looked up in AdsConfig.COLORS; any other
			// value is used as a raw color int. For example, 2 gives COLORS[2], while a negative
			// ARGB value is used as is.
			indicatorColor = s.color >= 0 && s.color < AdsConfig.COLORS.length ? AdsConfig.COLORS[s.color]
					: s.color;

			// Adds the day in front of the text when the schedule does not start today.
			if (!DateUtil.isSameDay(s.startTime, System.currentTimeMillis())) {
				String date = DateUtil.formatDay(getContext(), s.scheduleDay, false);
				time = date + " " + time;
				notifyTitle = date + " " + notifyTitle;
			}
		}

        RemoteViews view = new RemoteViews(getContext().getPackageName(),
                R.layout.schedule_notify);
		view.setTextViewText(R.id.time, time);
		view.setTextViewText(R.id.title, title);
        if (s != null && !TextUtils.isEmpty(s.comment)) {
            view.setTextViewText(R.id.comment, s.comment);
            view.setViewVisibility(R.id.comment, View.VISIBLE);
        } else {
            view.setViewVisibility(R.id.comment, View.GONE);
        }

		if (s != null) {
			view.setViewVisibility(R.id.indicator, View.VISIBLE);
			view.setInt(R.id.indicator, "setBackgroundColor", indicatorColor);
			// The finish button stays hidden until the finish action has set ds_tab_state_show.
			// The action string contains the id, so PendingIntents for different schedules do not
			// match and replace each other.
			if (AppConfig.getInstance().getBooleanPrefDefaultFalse("ds_tab_state_show")) {
				view.setViewVisibility(R.id.finish, View.VISIBLE);
				Intent i2 = new Intent(
                        appContext, AppBase.getInstance().getWidgetItemDispatchActivityClass());
				i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i2.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				i2.setAction("FINISH_SCHEDULE_" + id);
				i2.putExtra("_id_", id);
				i2.putExtra("is_finish", true);
				view.setOnClickPendingIntent(R.id.finish, PendingIntent.getActivity(
						appContext, 0, i2, 0));
			}
		} else {
			view.setViewVisibility(R.id.indicator, View.GONE);
			view.setViewVisibility(R.id.finish, View.GONE);
		}
		// With no schedule, the tap opens the edit activity with id -1; otherwise it opens the
		// details of the shown schedule.
		Intent intent = new Intent(getContext(), s == null ? getInstance().getEditActivityClass() : getInstance().getDetailsActivityClass());
		intent.putExtra("_id_", id);
		intent.putExtra("_from_notification_", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		NotifyItemBuilder builder = new NotifyItemBuilder();
		builder.setWhen(100000L);
		builder.setNoClear(true);
		builder.setForeground(true);
		builder.setSilent(true);
		builder.setTicker(notifyTitle);
		builder.setContentView(view);
		builder.setPriority(-1);
		builder.setIcon(R.drawable.icon);
		builder.setPendingIntent(PendingIntent.getActivity(getContext(), 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT));
		Notification notification = buildNotification(getContext(), builder);
		NotificationManager noteMgr = (NotificationManager) getContext().getSystemService(
				Context.NOTIFICATION_SERVICE);
		noteMgr.notify(10006, notification);

		intent = new Intent(getContext(), UpdateNotificationReceiver.class);
		AlarmManager am = (AlarmManager) getContext().getSystemService(
				Context.ALARM_SERVICE);
		// The earlier alarm is cancelled through an equal PendingIntent, so at most one refresh
		// alarm is pending. When there is no schedule, no new alarm is set.
		am.cancel(PendingIntent.getBroadcast(getContext(), 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT));
		if (s != null) {
			// The refresh fires one minute after the shown schedule ends, so the notification
			// moves on to the next one.
			long triggerTime = s.endTime + 1000 * 60;
			am.set(AlarmManager.RTC_WAKEUP, triggerTime, PendingIntent
					.getBroadcast(getContext(), 0, intent,
							PendingIntent.FLAG_UPDATE_CURRENT));
		}

	}

	@Override
	public int getNotifyIconRes() {
		return R.drawable.icon_notify_ds;
	}

	@Override
	public String getDebugLabel(String key) {
		// For t_schedule the label adds a syncMe=1 condition, joined with " and " when the base
		// label is not empty. For example, "a=1" becomes "a=1 and syncMe=1 ".
		String l = super.getDebugLabel(key);
		if ("t_schedule".equalsIgnoreCase(key)) {
			if (!TextUtils.isEmpty(l)) {
				l += " and ";
			}
			l += "syncMe=1 ";
		}
		return l;
	}

	@Override
	public void onContextDestroy(Context context) {
		super.onContextDestroy(context);
		// Re-arms every pending reminder, then runs the exclude-hours setup, stores the export
		// preference and registers the duplicate tag cleaner with the sync manager.
		scheduleAllReminders(context);
		
		initExcludeHours();
		
		AppConfig.getInstance().putIntPref("export", 2);

        SyncManager.me().registerSyncHandler(new DuplicateTagCleaner(this));
	}

	@Override
	public void checkBusinessConfig() {
		super.checkBusinessConfig();

		// Refreshes the notification under the same default-true setting as at startup, then runs
		// the data refresh under the ds_tag_init condition.
		if (AppConfig.getInstance().getBooleanPref(
				"setting_persist_notification", true)) {
			updateNotification();
		}

		runIfConditionMet(new DataRefreshCallback(this),
				new ActionCondition("ds_tag_init"));
	}
	
	public void scheduleAllReminders(Context context) {
		// Calls scheduleReminder for each schedule the DAO returns as having pending reminders.
		List<Schedule> schedules = ScheduleDao.getInstance3()
				.getPendingReminders();
		for (Schedule s : schedules) {
			scheduleReminder(context, s);
		}
	}

	private void initExcludeHours() {
		// HideHoursUpdater runs under the ds_init_exclude_hours condition.
		runIfConditionMet(new HideHoursUpdater(this),
				new ActionCondition("ds_init_exclude_hours"));
	}


	/**
	 * Moves all schedules of sourceDay to toDay in place. The date is replaced, while the time of
	 * day comes from the original times.
	 */
	void shiftSchedulesToDay(long sourceDay, long toDay) {
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(toDay);
		for (Schedule s : ScheduleDao.getInstance3()
				.queryByFinishedAndDay(-1, sourceDay)) {
			Calendar c1 = Calendar.getInstance();
			c1.setTimeInMillis(s.startTime);
			// The three-argument set replaces only the year, month and day, so the hour and minute
			// of the original start stay the same.
			c1.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));

			Calendar c2 = Calendar.getInstance();
			c2.setTimeInMillis(s.endTime);
			c2.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));

			// scheduleDay takes toDay's exact millis, and syncMe marks each moved record for the
			// next sync.
			s.scheduleDay = day.getTimeInMillis();
			s.startTime = c1.getTimeInMillis();
			s.endTime = c2.getTimeInMillis();
			s.syncMe = true;
			ScheduleDao.getInstance3().save2(s);
		}
	}

	/**
	 * Saves a copy at the given times and returns it. Reminder times take the new date, and tags
	 * are copied to the id returned by save.
	 */
	Schedule duplicateSchedule(Schedule schedule, long day, long time1,
			long time2) {
		Schedule s = new Schedule();
		s.title = schedule.title;
		s.comment = schedule.comment;
		s.color = schedule.color;
		s.scheduleDay = day;
		s.startTime = (time1);
		s.endTime = (time2);
		s.remind = schedule.remind;
		s.remindEnd = schedule.remindEnd;
		s.syncMe = true;
		// Reminder times keep their time of day but take the year, month and day of the new day.
		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(day);
		if (schedule.remind) {
			Calendar start = Calendar.getInstance();
			start.setTimeInMillis(schedule.remindTime);
			start.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));

			s.remindTime = (start.getTimeInMillis());
		}
		if (schedule.remindEnd) {
			Calendar end = Calendar.getInstance();
			end.setTimeInMillis(schedule.remindEndTime);
			end.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));

			s.remindEndTime = (end.getTimeInMillis());
		}
		// save2 returns the new row's id, and the tags are copied from the source schedule to that
		// id.
		long id = ScheduleDao.getInstance3().save2(s);
		TagItemsDao.me()
				.copyItemTags(schedule.scheduleId, id, 3);
		return s;
	}

	/**
	 * Creates copies of every schedule on sourceDay, with tags, on toDay. As with shifting, only
	 * the date of the times is replaced.
	 */
	void copyToDay(long sourceDay, long toDay) {
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(toDay);
		for (Schedule s : ScheduleDao.getInstance3()
				.queryByFinishedAndDay(-1, sourceDay)) {
			Calendar c1 = Calendar.getInstance();
			c1.setTimeInMillis(s.startTime);
			c1.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));

			Calendar c2 = Calendar.getInstance();
			c2.setTimeInMillis(s.endTime);
			c2.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));

			// The copy gets reminder times only when the source's flags are set; it has no
			// parentId, so it is not linked to a repeat.
			Schedule ss = new Schedule();
			if (s.remind) {
				Calendar s1 = Calendar.getInstance();
				s1.setTimeInMillis(s.remindTime);
				s1.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
				ss.remindTime = (s1.getTimeInMillis());
			}
			if (s.remindEnd) {
				Calendar s2 = Calendar.getInstance();
				s2.setTimeInMillis(s.remindEndTime);
				s2.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
				ss.remindEndTime = (s2.getTimeInMillis());
			}

			ss.title = (s.title);
			ss.comment = (s.comment);
			ss.color = (s.color);
			ss.scheduleDay = (day.getTimeInMillis());
			ss.startTime = (c1.getTimeInMillis());
			ss.endTime = (c2.getTimeInMillis());
			ss.remind = (s.remind);
			ss.remindEnd = (s.remindEnd);
			ss.syncMe = true;
			// The id returned by the save is the target for the copied tags.
			long id = ScheduleDao.getInstance3().save2(ss);
			TagItemsDao.me().copyItemTags(s.scheduleId, id,
					3);
		}
	}

	/**
	 * instance2 is set by ModuleRegistry at start-up; null before that.
	 */
	public static ScheduleManager getInstance2() {
		return instance2;
	}

	@Override
	protected void initHelpItems() {
		super.initHelpItems();
		// Without built-in help, the entry's second argument is the help URL. With built-in help,
		// it is text that uses the app name twice.
		if (!AppConfig.getInstance().useBuiltInHelp()) {
			addUrlEntry(
					getContext().getString(R.string.remind_help_title,
                            getContext().getString(R.string.app_object_name)),
                    AppBase.getInstance().getHelpUrl());
		} else {
			String appName = getContext().getString(R.string.app_name);
			addUrlEntry(
					getContext().getString(R.string.remind_help_title, appName),
					getContext().getString(R.string.remind_help_content, appName, appName));
		}

	}

}
