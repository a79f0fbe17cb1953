/*
 * Confirming step of a schedule delete. It removes the schedule shown by the detail activity,
 * closes that screen and shows a success toast.
 */
package org.welsalor.dsw.activity;

import android.content.DialogInterface;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.dsw.R;
import org.welsalor.dsw.schedule.ScheduleDao;

class DeleteConfirmListener implements DialogInterface.OnClickListener{
    final DeleteClickListener clickListener;

    DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id comes from the detail activity, reached through the click listener. The which
        // argument is not read, so any click routed here deletes.
        ScheduleDao.getInstance3().delete(clickListener.activity.scheduleId);
        clickListener.activity.finishWithAnimation();
        SlidingMenuActivity.showToast(R.string.delete_success);
    }
}
