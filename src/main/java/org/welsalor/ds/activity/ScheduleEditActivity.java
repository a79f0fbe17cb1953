package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.dsw.activity.ScheduleEditActivity2;
import org.welsalor.gdbase.activity.DatetimeMainActivity;

/**
 * Hosts the ScheduleEditActivity2 page (add or edit a schedule).
 */
public class ScheduleEditActivity extends DatetimeMainActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new ScheduleEditActivity2(this);
    }
}
