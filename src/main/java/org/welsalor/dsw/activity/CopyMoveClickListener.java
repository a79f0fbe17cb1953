/*
 * Handles the copy/move button on the schedule detail page. It opens the home activity with the
 * schedule id and the "show_copy_menu" flag. HomeTabActivity.onCreate2 reads both and opens the
 * copy dialog. The detail page then closes itself.
 */
package org.welsalor.dsw.activity;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.dsw.schedule.Schedule;

class CopyMoveClickListener implements View.OnClickListener {
    final Schedule item;
    final ScheduleDetailActivity owner;

    public CopyMoveClickListener(ScheduleDetailActivity scheduleDetailActivity, Schedule item) {
        this.owner = scheduleDetailActivity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), AppBase.getInstance().getHomeActivityClass());
        // The "_id_" and "show_copy_menu" keys must match the ones HomeTabActivity.onCreate2
        // reads.
        intent.putExtra("_id_", item.scheduleId);
        intent.putExtra("show_copy_menu",
                true);
        owner.getActivity().startActivity(intent);
        owner.finishWithAnimation();
    }
}
