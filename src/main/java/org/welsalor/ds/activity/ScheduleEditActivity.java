/*
 * Plugs the ScheduleEditPage helper into a DatetimeMainActivity screen; createHelper builds it
 * with this activity passed in.
 */
package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.dsw.activity.ScheduleEditPage;
import org.welsalor.gdbase.activity.DatetimeMainActivity;

/**
 * Hosts the ScheduleEditPage (add or edit a schedule).
 */
public class ScheduleEditActivity extends DatetimeMainActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new ScheduleEditPage(this);
    }
}
