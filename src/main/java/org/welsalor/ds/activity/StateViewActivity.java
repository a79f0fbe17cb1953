package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.dsw.activity.FilterListActivity;
import org.welsalor.gdbase.activity.ListEmptyViewActivity;

/**
 * Hosts the FilterListActivity page (finished and unfinished schedules).
 */
public class StateViewActivity extends ListEmptyViewActivity {
    @Override
    protected ActivityMenu createHelper() {
        return new FilterListActivity(this);
    }
}
