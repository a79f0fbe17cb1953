/*
 * Rewrites the description line of each row in the layout when the copy target changes: the item
 * target shows each entry's message, any other target shows the date of its TimeRange start. Rows
 * and entries are matched in order.
 */
package org.welsalor.dsw.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.dsw.R;
import org.welsalor.dsw.util.TimeRange;

class CopyTargetCheckListener implements RadioGroup.OnCheckedChangeListener {
    final LinearLayout layout;
    final List items;
    final ScheduleManager manager;

    CopyTargetCheckListener( ScheduleManager scheduleManager, LinearLayout linearLayout, List list ) {
        this.manager = scheduleManager;
        this.layout = linearLayout;
        this.items = list;
    }

    @Override
    public void onCheckedChanged( RadioGroup radioGroup, int i ) {
        int childCount = this.layout.getChildCount();
        // Counts only rows that have a desc view, so with three rows where the middle one has
        // none, rows 0 and 2 take entries 0 and 1.
        int itemIndex = 0;
        for ( int j = 0; j < childCount; ++j ) {
            View view = this.layout.getChildAt( j );
            Object v = view.findViewById( R.id.desc );
            if ( v == null ) continue;
            AppBase.ActionEntry actionEntry = (AppBase.ActionEntry) this.items.get( itemIndex );
            if ( i == R.id.copy_target_item ) {
                // Copying one item shows the entry's message; copying the whole day shows the
                // target day (TimeRange.startTime holds the day).
                ViewFactory.findTextViewIn( view, R.id.desc ).setText2( actionEntry.message );
            } else {
                TimeRange dr = (TimeRange) actionEntry.payload;
                // A null payload leaves the row's text unchanged.
                if ( dr != null ) {
                    ViewFactory.findTextViewIn( view, R.id.desc ).setText2(
                            DateUtil.formatDate( dr.startTime ) );
                }
            }
            ++itemIndex;
        }
    }
}
