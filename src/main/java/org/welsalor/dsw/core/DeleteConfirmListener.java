/*
 * Dialog button handler that deletes one schedule by id and finishes the activity when asked to.
 */
package org.welsalor.dsw.core;

import android.app.Activity;
import android.content.DialogInterface;

import org.welsalor.dsw.schedule.ScheduleDao;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final long id;
    final boolean finishAfter;
    final Activity activity;
    final ScheduleManager manager;

    DeleteConfirmListener( ScheduleManager scheduleManager, long id, boolean finishAfter, Activity activity ) {
        this.manager = scheduleManager;
        this.id = id;
        this.finishAfter = finishAfter;
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        // The button index is not checked, so any button wired to this listener deletes.
        ScheduleDao.getInstance3().delete( this.id );
        if ( this.finishAfter ) {
            this.activity.finish();
        }
    }
}
