/*
 * Opens the add-schedule editor from the week view's floating button and records an add statistic
 * with "menu" as its source.
 */
package org.welsalor.dsw.activity;

import android.view.View;

import org.welsalor.base.AppBase;

class FabAddClickListener implements View.OnClickListener {
    final WeekViewPage owner;

    FabAddClickListener(WeekViewPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openAddSchedule();
        AppBase.getInstance().recordStat("add_schedule", new String[]{"from", "menu"});
    }
}
