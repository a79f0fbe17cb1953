package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.dsw.activity.SearchActivity;
import org.welsalor.gdbase.activity.ListEmptyViewActivity;

/**
 * Hosts the SearchActivity page (schedule search).
 */
public class SearchViewActivity extends ListEmptyViewActivity {
    @Override
    protected ActivityMenu createHelper() {
        return new SearchActivity(this);
    }
}
