/*
 * A DatetimeListPage helper owned by a DatetimeListActivity. It reports DatetimeEditActivity as
 * its target class and keeps the owner in outer.
 */
package org.welsalor.gdbase.activity;

import android.app.Activity;

import org.welsalor.base.activity.misc.DatetimeListPage;

class DatetimeListDelegate extends DatetimeListPage {
    final DatetimeListActivity outer;

    DatetimeListDelegate(DatetimeListActivity outer, Activity activity) {
        super(activity);
        this.outer = outer;
    }

    @Override
    protected Class getTargetClass() {
        return DatetimeEditActivity.class;
    }
}
