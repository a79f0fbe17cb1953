/*
 * Plugs the ScheduleNameCheckActivity helper into a DatetimeMainActivity screen; createHelper
 * builds it with this activity passed in.
 */
package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.dsw.activity.ScheduleNameCheckActivity;
import org.welsalor.gdbase.activity.DatetimeMainActivity;

/**
 * Hosts the ScheduleNameCheckActivity page (reset password).
 */
public class ScheduleResetPasswordActivity extends DatetimeMainActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new ScheduleNameCheckActivity(this);
    }
}
