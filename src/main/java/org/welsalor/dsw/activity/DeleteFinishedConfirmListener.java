/*
 * Runs when the delete-finished alert is confirmed and deletes every finished schedule through the
 * DAO. The button index is not looked at.
 */
package org.welsalor.dsw.activity;

import android.content.DialogInterface;

import org.welsalor.dsw.schedule.ScheduleDao;

class DeleteFinishedConfirmListener implements DialogInterface.OnClickListener {
    final FilterListActivity owner;

    DeleteFinishedConfirmListener(FilterListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ScheduleDao.getInstance3().deleteFinished();
    }
}
