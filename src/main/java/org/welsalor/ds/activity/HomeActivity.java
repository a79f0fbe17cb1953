package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.dsw.activity.HomeTabActivity;
import org.welsalor.gdbase.activity.TabContentActivity;

/**
 * Hosts the HomeTabActivity page (home tabs).
 */
public class HomeActivity extends TabContentActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new HomeTabActivity(this);
    }

    /** The home screen is the app's main page. */
    @Override
    public boolean isHomeDisabled() {
        return true;
    }
}
