/*
 * Plugs the ScheduleListActivity helper into a GdBaseActivity screen, constructed with this
 * activity passed in.
 */
package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.dsw.R;
import org.welsalor.dsw.activity.ScheduleListActivity;
import org.welsalor.gdbase.activity.GdBaseActivity;

/**
 * Hosts the ScheduleListActivity page (schedule list).
 */
public class ListViewActivity extends GdBaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new ScheduleListActivity(this);
    }

    /**
     * Sets R.layout.filter_list as the content shown under the action bar.
     */
    @Override
    protected void applyContentView() {
        setActionBarContentView(R.layout.filter_list);
    }
}
