package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.dsw.R;
import org.welsalor.dsw.activity.WeekViewActivity2;
import org.welsalor.gdbase.activity.GdBaseActivity;

/**
 * Hosts the WeekViewActivity2 page (week view).
 */
public class WeekViewActivity extends GdBaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new WeekViewActivity2(this) {
            /** The home screen that holds this tab asks for the licence agreement. */
            @Override
            protected void checkPrivacyLicense() {
            }
        };
    }

    /** The week page runs only as the home screen's tab, where it is the main page. */
    @Override
    public boolean isHomeDisabled() {
        return true;
    }

    /** The home button opens the page's sliding menu. */
    @Override
    protected boolean hasSlidingMenu() {
        return activityHelper.usesSlidingMenu();
    }

    @Override
    protected void applyContentView() {
        setActionBarContentView(R.layout.week_view);
    }
}
