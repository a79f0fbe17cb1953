/*
 * Writes the prepared export rows to the spreadsheet file chosen by ScheduleExportActivity. Column
 * titles come from ExportHeaderProvider. A failure is recorded in a flag, so that onDone shows the
 * export result only after a successful write.
 */
package org.welsalor.dsw.activity;

import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.ActivityHelper;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.dsw.R;
import org.welsalor.excel.ExcelWriter;

class ExcelExportTask extends ActivityHelper.Task {
    ExcelExportTask(ScheduleExportActivity scheduleExportActivity, String excelName, List rows) {
        this.activity = scheduleExportActivity;
        this.fileName = excelName;
        this.rows = rows;
    }

    final ScheduleExportActivity activity;
    final String fileName;
    final List rows;
    /**
     * Volatile, so a value set in run is seen by onDone even if the two run on different threads.
     */
    private volatile boolean failed;

    @Override
    protected void run() {
        try {
            final ExcelWriter w = new ExcelWriter(new ExportHeaderProvider(this)).setSheetName(this.fileName);
            // activity.exportFile must already be set, which exportSchedules does before it calls
            // runTask.
            w.writeFile(activity.exportFile,
                    this.rows);
        } catch (final Exception e) {
            // Any exception in building or writing sets the flag and shows a failure toast instead
            // of propagating.
            failed = true;
            e.printStackTrace();
            SlidingMenuActivity.showToast(R.string.export_failed);
        }
    }

    @Override
    protected void onDone() {
        super.onDone();
        if (!failed) {
            AppBase.getInstance().showExportResult(activity.getActivity(), activity.exportFile);
        }
    }
}
