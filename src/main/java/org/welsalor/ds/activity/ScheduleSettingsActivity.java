/*
 * Plugs the DisplaySettingsActivity helper into a GdBaseActivity screen; createHelper builds it
 * with this activity passed in.
 */
package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.dsw.activity.DisplaySettingsActivity;
import org.welsalor.gdbase.activity.GdBaseActivity;

/**
 * Hosts the DisplaySettingsActivity page (display settings).
 */
public class ScheduleSettingsActivity extends GdBaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new DisplaySettingsActivity(this);
    }
}
