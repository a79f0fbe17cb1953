package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.other.DragMainCallback;
import org.welsalor.gdbase.R;
import org.welsalor.gdbase.actionbar.TextActionBarItem;

public class DragMainActivity extends ListEmptyViewActivity implements
        DragMainCallback {
    @Override
    public boolean a(greendroid.widget.c_2 item, int position) {
        activityHelper.onStateChanged(position);
        return true;
    }

    /**
     * Swaps in the drag_main layout in place of list_with_empty_view.
     */
    @Override
    public int b() {
        return R.layout.drag_main;
    }

    /**
     * Drag start, drag finish and reset all make the same h().b(0) call.
     */
    @Override
    public void onDragStarted() {
        h().b(0);
    }

    @Override
    public void onDragFinished() {
        h().b(0);
    }

    @Override
    public void onAddClicked() {
        // Add and Edit pass fixed item types.
        a(greendroid.widget.c_2.a_2.Add);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEditClicked() {
        a(greendroid.widget.c_2.a_2.Edit);
    }

    @Override
    public void onFinishClicked() {
        // Builds a TextActionBarItem from R.string.finish.
        a(h().a(TextActionBarItem.class)
                .a(R.string.finish));
    }

    @Override
    public void onResetClicked() {
        h().b(0);
    }
}
