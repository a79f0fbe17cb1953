/*
 * Handles the edit button on the detail page. It opens the edit screen for the schedule's parent
 * when one is set, or for the schedule itself otherwise, and then closes the detail page.
 */
package org.welsalor.dsw.activity;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.dsw.schedule.Schedule;

class EditClickListener implements View.OnClickListener {
    EditClickListener(ScheduleDetailActivity scheduleDetailActivity, Schedule item) {
        this.owner = scheduleDetailActivity;
        this.item = item;
    }

    final ScheduleDetailActivity owner;
    final Schedule item;

    @Override
    public void onClick(View v) {
        Intent editIntent = new Intent(owner.getActivity(), AppBase
                .getInstance().getEditActivityClass());
        // For example, an item with parentId 7 and scheduleId 12 opens id 7, while parentId 0
        // opens 12.
        editIntent.putExtra("_id_", item.parentId > 0 ? item.parentId : item.scheduleId);
        owner.startActivity2(editIntent);
        owner.finishWithAnimation();
    }
}
