/*
 * A segmented screen that adds a text action bar item labelled with its helper's save-button text
 * and sends action bar clicks to the helper by position.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.editor.SavablePage;
import org.welsalor.gdbase.actionbar.TextActionBarItem;

public class MainTabActivity extends SegmentedDefaultActivity {
    @Override
    public boolean onHandleActionBarItemClick(greendroid.widget.ActionBarItem item, int position) {
        activityHelper.onActionBarItemClick(position);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets activityHelper. The cast throws
        // ClassCastException unless createHelper returned a SavablePage.
        addActionBarItem(getActionBarView().newActionBarItem(TextActionBarItem.class)
                .setText(((SavablePage) activityHelper).getSaveButtonText()));
    }
}
