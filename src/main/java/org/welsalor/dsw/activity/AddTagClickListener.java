package org.welsalor.dsw.activity;

import android.view.View;

import org.welsalor.base.AppBase;

class AddTagClickListener implements View.OnClickListener {
    final TagSchedulesPage owner;

    AddTagClickListener(TagSchedulesPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Starts the getEditActivityClass() activity. The stat records "tag" as the source.
        owner.reloadData();
        AppBase.getInstance().recordStat("add_schedule", new String[] {"from", "tag"});
    }
}
