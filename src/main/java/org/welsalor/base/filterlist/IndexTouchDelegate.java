/*
 * Touch delegate for the side index that scrolls the list to the section under the finger. The
 * strip turns white while pressed and transparent on release or cancel. Every touch, including
 * moves, picks a section from the y coordinate and selects that section's first row.
 */
package org.welsalor.base.filterlist;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

class IndexTouchDelegate extends TouchDelegate {
    final SideIndexLayoutListener owner;
    final int sectionHeight;

    IndexTouchDelegate(SideIndexLayoutListener owner, Rect bounds, View delegateView, int sectionHeight) {
        super(bounds, delegateView);
        this.owner = owner;
        this.sectionHeight = sectionHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.activity.sideIndex.setBackgroundColor(Color.WHITE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                owner.activity.sideIndex.setBackgroundColor(0x00ffffff);
                break;
        }
        // Sections have equal height, so y 95 with a section height of 30 selects section 3.
        // getPositionForSection clamps values past the last section.
        int touchedSectionIndex = (int) (event.getY() / sectionHeight);

        if (touchedSectionIndex == 0) {
            owner.activity.listView.setSelection(0);
        } else {
            int position = owner.activity.adapter.getPositionForSection(touchedSectionIndex);
            owner.activity.listView.setSelection(position);
        }
        return true;
    }
}
