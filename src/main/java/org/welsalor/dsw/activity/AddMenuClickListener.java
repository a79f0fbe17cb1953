package org.welsalor.dsw.activity;

import android.view.View;

import org.welsalor.base.AppBase;

class AddMenuClickListener implements View.OnClickListener {
    final WeekViewPage owner;

    AddMenuClickListener(WeekViewPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // openAddSchedule() starts the add activity. The stat records "menu" as the source.
        owner.openAddSchedule();
        AppBase.getInstance().recordStat("add_schedule", new String[]{"from", "menu"});
    }
}
