/*
 * The default helper for TabContentActivity: a BaseTabActivity that keeps its owner in outer and
 * returns null from setupMenuItems.
 */
package org.welsalor.gdbase.activity;

import android.app.Activity;

import org.welsalor.base.activity.list.BaseTabActivity;

class TabActivityDelegate extends BaseTabActivity {
    final TabContentActivity outer;

    TabActivityDelegate(TabContentActivity outer, Activity activity) {
        super(activity);
        this.outer = outer;
    }

    @Override
    public String setupMenuItems() {
        return null;
    }
}
