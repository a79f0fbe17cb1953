/*
 * Handles the add button on the day list. It opens the editor preset to the listed day and records
 * "day" as the source of the add statistic.
 */
package org.welsalor.dsw.activity;

import android.view.View;

import org.welsalor.base.AppBase;

class DayAddClickListener implements View.OnClickListener {
    final DayListActivity owner;

    DayAddClickListener(DayListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.addDaySchedule();
        AppBase.getInstance().recordStat("add_schedule", new String[] {"from", "day"});
    }
}
