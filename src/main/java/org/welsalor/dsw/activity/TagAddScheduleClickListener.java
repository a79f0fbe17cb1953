package org.welsalor.dsw.activity;

import android.view.View;

import org.welsalor.base.AppBase;

class TagAddScheduleClickListener implements View.OnClickListener {
    final TagSchedulesPage owner;

    TagAddScheduleClickListener(TagSchedulesPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Starts the getEditActivityClass() activity. The stat records "tag" as the source.
        owner.openAddSchedule();
        AppBase.getInstance().recordStat("add_schedule", new String[] {"from", "tag"});
    }
}
