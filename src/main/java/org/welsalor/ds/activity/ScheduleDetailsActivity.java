/*
 * Plugs the ScheduleDetailActivity helper into a GdBaseActivity screen; createHelper builds it
 * with this activity passed in.
 */
package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.dsw.activity.ScheduleDetailActivity;
import org.welsalor.gdbase.activity.GdBaseActivity;

/**
 * Hosts the ScheduleDetailActivity page (schedule details).
 */
public class ScheduleDetailsActivity extends GdBaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new ScheduleDetailActivity(this);
    }
}
