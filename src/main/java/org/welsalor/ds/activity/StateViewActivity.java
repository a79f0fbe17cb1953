package org.welsalor.ds.activity;

import android.os.Bundle;

import greendroid.widget.ActionBarItem;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.dsw.activity.FilterListActivity;
import org.welsalor.gdbase.activity.ListEmptyViewActivity;

/**
 * Hosts the FilterListActivity page (finished and unfinished schedules); its action bar item
 * deletes the finished ones.
 */
public class StateViewActivity extends ListEmptyViewActivity {
    @Override
    protected ActivityMenu createHelper() {
        return new FilterListActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActionBarItem(ActionBarItem.Type.Trashcan);
    }
}
