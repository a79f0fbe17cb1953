package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.dsw.R;
import org.welsalor.dsw.activity.WeekViewPage;
import org.welsalor.gdbase.activity.GdBaseActivity;

/**
 * Hosts the WeekViewPage (week view).
 */
public class WeekViewActivity extends GdBaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new WeekViewPage(this) {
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
