package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.dsw.activity.WidgetSettingsActivity2;
import org.welsalor.gdbase.activity.GdBaseActivity;

/**
 * Hosts the WidgetSettingsActivity2 page (widget settings).
 */
public class WidgetSettingsActivity extends GdBaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new WidgetSettingsActivity2(this);
    }
}
