/*
 * Adapts RadioGroup check changes to a SegmentListener by passing on the newly checked id.
 * setSegments installs it after making the initial selection.
 */
package org.welsalor.gdbase.activity;

import android.widget.RadioGroup;

import org.welsalor.base.activity.list.SegmentListener;

class GdBaseSegmentCheckListener implements RadioGroup.OnCheckedChangeListener {
    final GdBaseActivity outer;
    final SegmentListener listener;

    GdBaseSegmentCheckListener(GdBaseActivity activity, SegmentListener listener) {
        this.outer = activity;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        listener.onSegmentSelected(checkedId);
    }
}
