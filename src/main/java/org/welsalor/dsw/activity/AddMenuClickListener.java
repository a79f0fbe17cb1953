package org.welsalor.dsw.activity;

import android.view.View;

import org.welsalor.base.AppBase;

class AddMenuClickListener implements View.OnClickListener {
    final WeekViewActivity2 owner;

    AddMenuClickListener(WeekViewActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // setupMenuItems() starts the add activity. The stat records "menu" as the source.
        owner.setupMenuItems();
        AppBase.getInstance().recordStat("add_schedule", new String[]{"from", "menu"});
    }
}
