package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.dsw.activity.DayListActivity;
import org.welsalor.gdbase.activity.ListEmptyViewActivity;

/**
 * Hosts the DayListActivity page (schedules of one day).
 */
public class DayViewActivity extends ListEmptyViewActivity {
    @Override
    protected ActivityMenu createHelper() {
        return new DayListActivity(this);
    }
}
