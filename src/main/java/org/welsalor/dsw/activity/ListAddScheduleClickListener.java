/*
 * Handles the list's floating add button. It opens the editor for a new schedule, then records an
 * "add_schedule" statistic with the pair from=menu.
 */
package org.welsalor.dsw.activity;

import android.view.View;

import org.welsalor.base.AppBase;

class ListAddScheduleClickListener implements View.OnClickListener {
    ListAddScheduleClickListener(ScheduleListActivity scheduleListActivity) {
        this.owner = scheduleListActivity;
    }

    final ScheduleListActivity owner;

    @Override
    public void onClick(View v) {
        owner.openAddSchedule();
        AppBase.getInstance().recordStat(
                "add_schedule", new String[]{"from", "menu"});
    }
}
