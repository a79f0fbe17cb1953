/*
 * Activity subclass of GdBaseActivity whose only override, createHelper, returns a new
 * WidgetSettingsPage that takes this activity as its context.
 */
package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.dsw.activity.WidgetSettingsPage;
import org.welsalor.gdbase.activity.GdBaseActivity;

/**
 * Hosts the WidgetSettingsPage (widget settings).
 */
public class WidgetSettingsActivity extends GdBaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new WidgetSettingsPage(this);
    }
}
