/*
 * Delete button handler for the schedule detail screen. It shows a confirmation alert, and
 * DeleteConfirmListener does the deletion when the alert reports a click.
 */
package org.welsalor.dsw.activity;

import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.dsw.R;

class DeleteClickListener implements View.OnClickListener{
    final ScheduleDetailActivity activity;

    DeleteClickListener(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppBase.getInstance().showSimpleAlert(activity.getActivity(),
                activity.getString2(R.string.msg_delete_no_name), new DeleteConfirmListener(this));
    }
}
