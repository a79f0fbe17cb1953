package org.welsalor.ds.activity;

import android.os.Bundle;

import greendroid.widget.ActionBarItem;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.dsw.activity.SearchActivity;
import org.welsalor.gdbase.activity.ListEmptyViewActivity;

/**
 * Hosts the SearchActivity page (schedule search); its action bar item opens the search form again.
 */
public class SearchViewActivity extends ListEmptyViewActivity {
    @Override
    protected ActivityMenu createHelper() {
        return new SearchActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActionBarItem(ActionBarItem.Type.Search);
    }
}
