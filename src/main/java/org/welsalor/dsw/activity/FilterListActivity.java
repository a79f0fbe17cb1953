/*
 * Lists schedules split by a two-segment tab into unfinished and finished. The tab listener calls
 * selectFilter, which stores the index read by loadItemsList, sets the matching empty text and
 * calls clearPending. The action bar item asks for confirmation before deleting all finished
 * schedules.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.dsw.R;
import org.welsalor.dsw.adapter.ScheduleItemAdapter;
import org.welsalor.dsw.schedule.ScheduleDao;

public class FilterListActivity extends ScheduleListBaseActivity  {
	/**
	 * 0 is the unfinished segment and 1 the finished one. The value goes to queryByFinished as it
	 * is.
	 */
	private int selectedFilter = 0;

	public FilterListActivity(Activity p) {
		super(p);
	}

	final void openAddSchedule() {
		startActivity3(AppBase.getInstance().getEditActivityClass());
	}

	protected void selectFilter(int filterIdx) {
		selectedFilter = filterIdx;
		final TextView emptyLabel = (TextView) findViewById2(R.id.emptyMessage);
		// Guards against the layout having no emptyMessage view. In that case only the filter and
		// the refresh happen.
		if(emptyLabel != null) {
			// Index 0 shows the no-unfinished text, and any other index shows the no-finished
			// text.
			emptyLabel.setText(getString2(selectedFilter == 0 ? R.string.no_unfinished : R.string.no_finished));
		}
		// Called after selectedFilter is set, so any reload that follows reads the new filter.
		clearPending();
	}

	@Override
	public void onActionBarItemClick(int position) {
		super.onActionBarItemClick(position);
		// Confirming this alert deletes all finished schedules through DeleteFinishedConfirmListener.
		AppBase.getInstance()
			.showSimpleAlert(getActivity(), getString2(R.string.delete_finished_tips), new DeleteFinishedConfirmListener(this));
	}

	@Override
	public void onCreate2(Bundle savedState) {
		super.onCreate2(savedState);

		setFabClickListener(new AddScheduleClickListener(this));

		applyListStyle();

		getHost().setSegments(new String[] {getString2(R.string.unfinished),
				getString2(R.string.finished) }, 0, new FilterTabSelectListener(this));

		// Starts on index 0 to match the initial segment passed to setSegments above.
		selectFilter(0);
	}

	@Override
	public CharSequence getEmptyMessage() {
		// Empty, because selectFilter writes the empty-list text itself.
		return "";
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new ScheduleItemAdapter(getActivity(), loadItemsList()).setShowDate(true);
	}

	@Override
	protected List loadItemsList() {
		// The second argument is the "setting_repeat_once" preference, which is false when unset.
		return ScheduleDao.getInstance3().queryByFinished(selectedFilter,
			AppConfig.getInstance().getBooleanPref("setting_repeat_once", false));
	}
}
