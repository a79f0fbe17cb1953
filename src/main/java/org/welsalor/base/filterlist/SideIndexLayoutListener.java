package org.welsalor.base.filterlist;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Once the side index is laid out, splits its height evenly among the keys and lets the index
 * take touches through an IndexTouchDelegate.
 */
class SideIndexLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FilterListActivity activity;

    SideIndexLayoutListener(FilterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.sideIndex.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int count = activity.sideIndex.getChildCount();
        if (count == 0 || activity.sideIndex.getHeight() == 0) {
            return;
        }
        Rect bounds = new Rect(0, 0, activity.sideIndex.getWidth(), activity.sideIndex.getHeight());
        activity.sideIndex.setTouchDelegate(new IndexTouchDelegate(this, bounds, activity.sideIndex,
                Math.max(1, activity.sideIndex.getHeight() / count)));
    }
}
