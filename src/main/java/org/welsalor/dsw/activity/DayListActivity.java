/*
 * Lists the schedules of one day, whose time in milliseconds arrives in the "_date_" extra. That
 * same value sets the title, the query and the day preset used by the add button.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import java.util.Calendar;
import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.util.DateUtil;
import org.welsalor.dsw.R;
import org.welsalor.dsw.adapter.ScheduleItemAdapter;
import org.welsalor.dsw.schedule.ScheduleDao;

public class DayListActivity extends ScheduleListBaseActivity {

	public DayListActivity(Activity p) {
		super(p);
	}

	final void addDaySchedule() {
		Intent intent = new Intent(getActivity(), AppBase.getInstance().getEditActivityClass());
		Calendar currentTime = Calendar.getInstance();
		Calendar dayTime = Calendar.getInstance();
		// Keeps the listed day's date but takes the current hour. An add made at 14:20 on a viewed
		// day therefore presets 14 o'clock on that day, while the minutes stay those of the stored
		// value.
		dayTime.setTimeInMillis(getExtras2().getLong("_date_"));
		dayTime.set(Calendar.HOUR_OF_DAY, currentTime.get(Calendar.HOUR_OF_DAY));
		intent.putExtra("_day_", dayTime.getTimeInMillis());
		startActivity2(intent);
	}

	@Override
	public void onCreate2(Bundle savedState) {
		super.onCreate2(savedState);
		setTitleText(DateUtil.formatDay(getActivity(), getExtras2().getLong("_date_"), false));

		// The floating add button reaches addDaySchedule() through DayAddClickListener.
		setFabClickListener(new DayAddClickListener(this));

		applyListStyle();
	}

	@Override
	public CharSequence getEmptyMessage() {
		return getString2(R.string.no_day_list);
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new ScheduleItemAdapter(getActivity(), loadItemsList());
	}

	@Override
	protected List loadItemsList() {
		// Queries with the same "_date_" value that the title shows, with -1 as the first
		// argument.
		return ScheduleDao.getInstance3().queryByFinishedAndDay(-1,
				getExtras2().getLong("_date_"));
	}

}
