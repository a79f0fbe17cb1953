/*
 * Handles a long press on a list row. It records the row's schedule as the selected item and opens
 * the action menu anchored to the row view.
 */
package org.welsalor.dsw.activity;

import android.view.View;
import android.widget.AdapterView;

import org.welsalor.dsw.schedule.Schedule;

class ScheduleItemLongClickListener implements AdapterView.OnItemLongClickListener {
    ScheduleItemLongClickListener(ScheduleListActivity scheduleListActivity) {
        this.owner = scheduleListActivity;
    }

    final ScheduleListActivity owner;

    @Override
    public boolean onItemLongClick(AdapterView<?> p, View v, int pos,
                                   long id) {
        owner.selectedItem = (Schedule) owner.adapter
                .getItem(pos);
        // A null rectangle makes showActionMenu anchor the popup to the row view.
        owner.showActionMenu(null, v);
        // Returning true consumes the long press.
        return true;
    }
}
