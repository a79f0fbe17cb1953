package org.welsalor.dsw.activity;

import android.view.View;

import org.welsalor.base.AppBase;

class AddScheduleClickListener implements View.OnClickListener {
    final FilterListActivity owner;

    AddScheduleClickListener(FilterListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Starts the getEditActivityClass() activity. The stat records "state" as the source.
        owner.openAddSchedule();
        AppBase.getInstance().recordStat("add_schedule", new String[] {"from", "state"});
    }
}
