/*
 * Plugs the HideSettingsActivity helper into a GdBaseActivity screen; createHelper builds that
 * helper with this activity passed in.
 */
package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.dsw.activity.HideSettingsActivity;
import org.welsalor.gdbase.activity.GdBaseActivity;

/**
 * Hosts the HideSettingsActivity page (hidden hours settings).
 */
public class ExcludeHourSettingsActivity extends GdBaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new HideSettingsActivity(this);
    }
}
