/*
 * Passes the index of the chosen unfinished or finished segment to
 * FilterListActivity.selectFilter, which switches the list filter.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.activity.list.SegmentListener;

class FilterTabSelectListener implements SegmentListener {
    final FilterListActivity owner;

    FilterTabSelectListener(FilterListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSegmentSelected(int pos) {
        owner.selectFilter(pos);
    }
}
