/*
 * Exports the schedules in a chosen date range to a spreadsheet file. The page offers start and
 * end date fields, which default to the first and last day of the current month. On save it logs
 * an event and calls requestOffers, which is given an ExportActionHandler that can start
 * exportSchedules. exportSchedules builds one row per schedule, picks the output file, and runs
 * ExcelExportTask, which writes the file.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.editor.SavablePage;
import org.welsalor.base.dao.TagDao;
import org.welsalor.base.dao.TagInfo;
import org.welsalor.base.dao.TagItemsDao;
import org.welsalor.base.editor.DatetimeItem;
import org.welsalor.base.util.DateUtil;
import org.welsalor.dsw.R;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;
import org.welsalor.dsw.schedule.ScheduleFilter;
import org.welsalor.dsw.util.ScheduleRow;

public class ScheduleExportActivity extends SavablePage {
	private DatetimeItem startDateField;
	private DatetimeItem endDateField;
	/**
	 * Set by exportSchedules before the task runs, and read by ExcelExportTask both to write the
	 * file and to show the result.
	 */
	File exportFile;

	public ScheduleExportActivity(Activity activity) {
		super(activity);
	}

	/**
	 * Setter names do not match the values; each goes to the ScheduleRow field whose column title
	 * fits it: day (remark), start (time), end (date), title (code), tags (state), comment (place).
	 */
	final void exportSchedules() {
		final ScheduleFilter filter = new ScheduleFilter();
		filter.dayStart = this.startDateField.getValue();
		filter.dayEnd = this.endDateField.getValue();
		// The filter range comes straight from the two date fields, whatever values they hold.
		List<Schedule> list = ScheduleDao.getInstance3().queryByFilter(filter);
		final List rows = new ArrayList();
		for (final Schedule item : list) {
			final ScheduleRow r = new ScheduleRow();
			r.setRemark(DateUtil.formatShortDate(item.scheduleDay));
			r.setTime(DateUtil.formatTime(item.startTime));
			r.setDate(DateUtil.formatTime(item.endTime));
			r.setCode(item.title);
			r.setPlace(item.comment);
			final List<Long> tags = TagItemsDao.me().getItemTags(item.scheduleId);
			final StringBuilder sb = new StringBuilder();
			// Tags are joined the same way as on the detail page: each name followed by a space,
			// with unresolved ids skipped.
			for (final Long lng : tags) {
				final TagInfo ti = TagDao.me().getById(lng);
				if (ti == null)
					continue;
				sb.append(ti.name + " ");
			}
			r.setState(sb.toString());
			rows.add(r);
		}
		// The name takes the form appname_start_end.xls, using the short format for the two field
		// dates. The same string is also the sheet name.
		final String excelName = getString2(R.string.app_name) + "_"
				+ DateUtil.formatShortDate(startDateField.getValue()) + "_"
				+ DateUtil.formatShortDate(endDateField.getValue()) + ".xls";

		// The file goes at the root of external storage, which relies on the storage permission
		// that HomeTabActivity requests.
		exportFile = new File(Environment.getExternalStorageDirectory(), excelName);
		runTask(new ExcelExportTask(this, excelName, rows));
	}

	@Override
	protected void onPrepareItems() {
		super.onPrepareItems();
		final Calendar c = Calendar.getInstance();
		// Day 1 is set first, so getActualMaximum below measures the current month. A 30-day month
		// gives 30.
		c.set(Calendar.DAY_OF_MONTH, 1);
		this.startDateField = addDatetimeItem(R.string.start_date_label, 1);
		this.startDateField.setDefaultValue(c.getTimeInMillis());
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		this.endDateField = addDatetimeItem(R.string.end_date_label, 1);
		this.endDateField.setDefaultValue(c.getTimeInMillis());
	}

	@Override
	public int getSaveButtonText() {
		return R.string.export;
	}

	@Override
	protected void saveQuickEntryPosition() {
		super.saveQuickEntryPosition();
		logEvent("export_schedule");
		// The action is not run directly. It is handed to requestOffers together with the
		// ExportActionHandler that calls exportSchedules.
		AppBase.getInstance().createResultHandler(R.string.export_schedule, "need_offer_export", false, false)
				.requestOffers(this.getActivity(), 5, new ExportActionHandler(this));
	}

}
