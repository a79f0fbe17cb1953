package org.welsalor.gdbase.activity;

import android.app.Activity;

import org.welsalor.base.activity.misc.DatetimeListActivity2;

/**
 * List helper for DatetimeListActivity.
 */
class DatetimeListDelegate extends DatetimeListActivity2 {
    final DatetimeListActivity outer;

    DatetimeListDelegate(DatetimeListActivity outer, Activity activity) {
        super(activity);
        this.outer = outer;
    }

    /**
     * The target class handed to the base is DatetimeEditActivity.
     */
    @Override
    protected Class getTargetClass() {
        return DatetimeEditActivity.class;
    }
}
