/*
 * Form row holding the id of a repeat rule stored through AlarmDao. onSelect starts the alarm edit
 * activity with request code 990 and passes the current id, start date, hide flag and lunar flag.
 * onActivityResult takes the returned id and summary. updateValueState rebuilds the text from
 * AlarmDao, or shows the no-repeat text when the id is zero or less.
 */
package org.welsalor.base.editor;

import android.app.Activity;
import android.content.Intent;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.util.CommonUtils;

public class RepeatEndItem extends SelectFormItem {

	private boolean hideRepeatEnd;
	private boolean isLunar;
	/**
	 * Holds the construction time until setStartDate is called, and is sent as the _date_ extra.
	 */
	private long startDate = System.currentTimeMillis();
	private Activity activity;

	public RepeatEndItem(Activity activity, int label) {
		super(activity, label);
		this.activity = activity;
	}
	
	private void setSummary(String summary) {
		// Summaries are shortened by CommonUtils.ellipsize with a limit of 10.
		setText(CommonUtils.ellipsize(summary, 10).toString());
	}

	public void enableHideRepeatEnd() {
		hideRepeatEnd = true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 990: {
				// Any result except cancel is accepted. A missing _id_ extra stores -1, which
				// updateValueState treats as no repeat.
				if (resultCode != Activity.RESULT_CANCELED) {
					if (data != null) {
						longValue = data.getLongExtra("_id_", -1);
						refreshDisplayValue();
						// setSummary runs after refreshDisplayValue, so the summary from the
						// result is the last text set.
						setSummary(data.getStringExtra("_summary_"));
					}
				}
				break;
			}
		}
	}

	@Override
	protected void onSelect() {
		Intent i = new Intent(activity, AppBase.getInstance().getAlarmEditActivityClass());
		i.putExtra("_id_", longValue);
		i.putExtra("_date_", startDate);
		i.putExtra("_hide_repeat_end_", hideRepeatEnd);
		i.putExtra("_is_lunar_", isLunar);
		activity.startActivityForResult(i, 990);
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	public void updateValueState() {
		if (longValue > 0) {
			AlarmDao dao = AlarmDao.me();
			setSummary(dao.getSummary(longValue));
		} else {
			setText(R.string.no_repeat);
		}
	}

	@Override
	protected int getDefaultTextRes() {
		return R.string.no_repeat;
	}

	public long getValue() {
		return longValue;
	}

	@Override
	protected int getValueType() {
		return 4;
	}

	public void setLunar(boolean isLunar) {
		this.isLunar = isLunar;
	}

	public void setStartDate(long date) {
		this.startDate = date;
	}
}
