/*
 * Serves the rows of the schedule widget list. The service hands out a ScheduleRemoteViewsFactory,
 * whose queryCursor turns three preferences into a ScheduleDao query with a limit argument of 10.
 * Its getViewAt runs that query again for every row it builds. Each row gets a background color, a
 * title, a day and time range, an ongoing marker, a dimmed text color once the schedule has ended,
 * and a checkbox whose fill-in intent carries the schedule id. The column positions read here must
 * match what queryByDay returns.
 */
package org.welsalor.dsw.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.Calendar;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppConfig;
import org.welsalor.base.other.CursorWidgetService;
import org.welsalor.base.util.DateUtil;
import org.welsalor.dsw.R;
import org.welsalor.dsw.core.DSSettings;
import org.welsalor.dsw.schedule.ScheduleDao;

public class ScheduleWidgetUpdateService extends CursorWidgetService {

	@Override
	public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new ScheduleRemoteViewsFactory();
	}

	class ScheduleRemoteViewsFactory extends CursorFactory {

		@Override
		protected Cursor queryCursor() {
			// The today-only preference wins. Only when it is off does setting_widget_range
			// choose: 1 means today only, 2 means from the start of yesterday on, and 0 or any
			// other value means no day filter, with deadLine left at -1.
			boolean isShowTodayOnly = DSSettings.getInstance().getBooleanPref("setting_show_today_only", false);
			boolean showFinished = !DSSettings.getInstance().getBooleanPref("setting_hide_finished", false);
			long deadLine = -1;
			if (!isShowTodayOnly) {
				int range = DSSettings.getInstance().getIntPref("setting_widget_range", 0);
				if (range == 1) {
					isShowTodayOnly = true;
				} else if (range == 2) {
					// Example: at 15:30:20.450 on the 10th, this yields 00:00:00.450 on the 9th,
					// because MILLISECOND is not reset and the deadline keeps the current
					// millisecond.
					Calendar calendar = Calendar.getInstance();
					calendar.add(Calendar.DATE, -1);
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					deadLine = calendar.getTimeInMillis();
				}
			}
			// Only the today-only case passes a formatted date; in every other case null goes to
			// the query. For range 1, deadLine is still -1.
			String todayDate = isShowTodayOnly ? DateUtil.formatDate(System.currentTimeMillis()) : null;

			// -1 when finished schedules are shown, 0 when they are hidden
			int state = showFinished ? -1 : 0;
			return ScheduleDao.getInstance3().queryByDay(todayDate, deadLine, state, 10);
		}

		@Override
		public RemoteViews getViewAt(int position) {
			Context context = ScheduleWidgetUpdateService.this.getApplicationContext();
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.schedule_widget_item);
			// A new cursor is queried for each row, so each row reflects the data at the moment it
			// is built. That cursor is closed before the row is returned.
			Cursor cursor = queryCursor();
			cursor.moveToPosition(position);

			// Column 0 serves as the schedule id in both the item click intent and the checkbox
			// intent.
			final long id = cursor.getLong(0);

			final Intent fillInIntent = new Intent();
			fillInIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			fillInIntent.putExtra("_id_", id);
			// Column 8 is used as an index into AdsConfig.COLORS when it is in range, so 2 picks
			// COLORS[2]. Any other value, including a negative ARGB int, is used directly as the
			// color.
			final int color = cursor.getInt(8);
			if (color >= 0 && color < AdsConfig.COLORS.length) {
				views.setInt(R.id.container, "setBackgroundColor", AdsConfig.COLORS[color]);
			} else {
				views.setInt(R.id.container, "setBackgroundColor", color);
			}
			String title = cursor.getString(1);
			views.setTextViewText(R.id.content, title);
			views.setOnClickFillInIntent(R.id.container, fillInIntent);

			StringBuilder timeContent = new StringBuilder();
			long day = cursor.getLong(2);
			long startTime = cursor.getLong(4);
			long endTime = cursor.getLong(6);
			timeContent.append(DateUtil.formatDay(context, day, false)).append("  ").append(DateUtil.formatTime(startTime))
					.append(" - ").append(DateUtil.formatTime(endTime));
			views.setTextViewText(R.id.time, timeContent.toString());

			long curTime = System.currentTimeMillis();
			// The marker shows only strictly between start and end. At exactly startTime or
			// endTime it is hidden.
			if (curTime > startTime && endTime > curTime) {
				views.setViewVisibility(R.id.current, View.VISIBLE);
			} else {
				views.setViewVisibility(R.id.current, View.GONE);
			}

			// Rows whose end time has passed get a different text color for both the time and the
			// title; all other rows keep -1.
			int textColor = -1;
			if (endTime < curTime) {
				textColor = -7829368;
			}
			views.setTextColor(R.id.time, textColor);
			views.setTextColor(R.id.content, textColor);

			// Only when column 12 is not 1 does the checkbox get a click intent and the unchecked
			// image. The action includes the id, so each row's intent has its own action.
			if (cursor.getInt(12) != 1) {
				final Intent stateChangeIntent = new Intent();
				stateChangeIntent.setAction("FINISH_SCHEDULE_" + id);
				stateChangeIntent.putExtra("_id_", id);
				stateChangeIntent.putExtra("is_finish", true);
				views.setOnClickFillInIntent(R.id.stateChecker, stateChangeIntent);
				views.setImageViewResource(R.id.stateChecker, R.drawable.check_box_blue);
			} else {
				views.setImageViewResource(R.id.stateChecker, R.drawable.check_box_checked_blue);
			}

			// The checkbox is hidden unless ds_tab_state_show is true, whichever branch ran above.
			if (!AppConfig.getInstance().getBooleanPrefDefaultFalse("ds_tab_state_show")) {
				views.setViewVisibility(R.id.stateChecker, View.GONE);
			}
			cursor.close();
			return views;
		}

		@Override
		public void onDataSetChanged() {
			super.onDataSetChanged();
		}
	}
}
