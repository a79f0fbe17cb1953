/*
 * A list screen using the drag_main layout that answers DragMainCallback events by editing its
 * action bar. Add and edit clicks add the stock Add and Edit items, and a finish click adds a text
 * item labelled with the finish string. Clicks on action bar items reach the inherited
 * ActivityMenu helper by position.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.other.DragMainCallback;
import org.welsalor.gdbase.R;
import org.welsalor.gdbase.actionbar.TextActionBarItem;

public class DragMainActivity extends ListEmptyViewActivity implements
        DragMainCallback {
    @Override
    public boolean onHandleActionBarItemClick(greendroid.widget.ActionBarItem item, int position) {
        activityHelper.onActionBarItemClick(position);
        return true;
    }

    /**
     * Replaces the list base's list_with_empty_view layout with drag_main.
     */
    @Override
    public int createLayout() {
        return R.layout.drag_main;
    }

    /**
     * Drag start, drag finish and reset all remove the first action bar item.
     */
    @Override
    public void onDragStarted() {
        getActionBarView().removeItem(0);
    }

    @Override
    public void onDragFinished() {
        getActionBarView().removeItem(0);
    }

    @Override
    public void onAddClicked() {
        addActionBarItem(greendroid.widget.ActionBarItem.Type.Add);
    }

    /**
     * Adds nothing to the list base's onCreate, which hides the bar when asked and builds the
     * helper.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEditClicked() {
        addActionBarItem(greendroid.widget.ActionBarItem.Type.Edit);
    }

    /**
     * The finish item is a TextActionBarItem, so it shows the finish string rather than an icon.
     */
    @Override
    public void onFinishClicked() {
        addActionBarItem(getActionBarView().newActionBarItem(TextActionBarItem.class)
                .setText(R.string.finish));
    }

    @Override
    public void onResetClicked() {
        getActionBarView().removeItem(0);
    }
}
