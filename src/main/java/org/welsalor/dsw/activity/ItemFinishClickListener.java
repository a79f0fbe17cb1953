/*
 * Handles the finish checkbox in a list row by writing the opposite of the item's current finished
 * state to the database.
 */
package org.welsalor.dsw.activity;

import android.view.View;

import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

class ItemFinishClickListener implements View.OnClickListener {
    ItemFinishClickListener(ScheduleListActivity.ScheduleListAdapter scheduleListAdapter, Schedule item) {
        this.adapter = scheduleListAdapter;
        this.item = item;
    }

    final ScheduleListActivity.ScheduleListAdapter adapter;
    final Schedule item;

    @Override
    public void onClick(View v) {
        // For example, an item whose finished flag is true is stored as unfinished. The in-memory
        // item object is not changed here.
        ScheduleDao.getInstance3().setFinished(item.scheduleId,
                !item.finished);
    }
}
