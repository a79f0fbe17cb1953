package org.welsalor.gdbase.activity;

import android.widget.RadioGroup;

import org.welsalor.base.activity.list.SegmentListener;

/**
 * Forwards RadioGroup check changes to a SegmentListener as the newly checked id.
 * TabContentActivity installs it after the initial check.
 */
class TabSegmentCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TabContentActivity outer;
    final SegmentListener listener;

    TabSegmentCheckListener(TabContentActivity activity, SegmentListener listener) {
        this.outer = activity;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        listener.onSegmentSelected(checkedId);
    }
}
