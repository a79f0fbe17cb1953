/*
 * The main tab screen whose helper is a DatetimeActivityDelegate, given this activity both as its
 * owner and as its Activity.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;

public class DatetimeMainActivity extends MainTabActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new DatetimeActivityDelegate(this, this);
    }
}
