/*
 * Plugs the ScheduleExportActivity helper into a DatetimeMainActivity screen; createHelper builds
 * it with this activity passed in.
 */
package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.dsw.activity.ScheduleExportActivity;
import org.welsalor.gdbase.activity.DatetimeMainActivity;

/**
 * Hosts the ScheduleExportActivity page (schedule export).
 */
public class ExportScheduleActivity extends DatetimeMainActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new ScheduleExportActivity(this);
    }
}
