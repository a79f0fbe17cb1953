/*
 * Passed to requestOffers by ScheduleExportActivity. When run, it starts exportSchedules, which
 * collects the rows and launches the export task.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.BaseTask;

class ExportActionHandler extends BaseTask {
    ExportActionHandler(ScheduleExportActivity scheduleExportActivity) {
        this.owner = scheduleExportActivity;
    }

    final ScheduleExportActivity owner;

    @Override
    public void run() {
        owner.exportSchedules();
    }
}
