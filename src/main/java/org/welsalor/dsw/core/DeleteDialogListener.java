/*
 * Acts on a three-way delete choice for a schedule: index 0 deletes only this record, 1 deletes
 * the whole series and clears its alarm, and any other index opens a date picker whose
 * RescheduleDateListener reads this object's id, schedule, flag and activity.
 */
package org.welsalor.dsw.core;

import android.app.Activity;
import android.content.DialogInterface;

import org.welsalor.base.AppBase;
import org.welsalor.dsw.R;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

class DeleteDialogListener implements DialogInterface.OnClickListener {
    final long id;
    final Schedule schedule;
    final boolean finishAfter;
    final Activity activity;
    final ScheduleManager manager;

    DeleteDialogListener( ScheduleManager scheduleManager, long id, Schedule schedule, boolean finishAfter, Activity activity ) {
        this.manager = scheduleManager;
        this.id = id;
        this.schedule = schedule;
        this.finishAfter = finishAfter;
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        ScheduleDao sm;
        ScheduleDao sm2;
        long id;
        if ( which == 0 ) {
            ScheduleDao.getInstance3().delete( this.id );
            if ( this.finishAfter ) {
                this.activity.finish();
            }
        } else if ( which == 1 ) {
            // delete the whole repeating series, starting from its parent
            long alarmId = this.schedule.alarmId;
            sm = ScheduleDao.getInstance3();
            // A positive alarmId marks this schedule as the series owner, so it and its children
            // go by this.id; otherwise the owner is found through parentId.
            if ( alarmId > 0 ) {
                sm.delete( this.id );
                ScheduleDao.getInstance3().deleteByParent( this.id );
                sm2 = ScheduleDao.getInstance3();
                id = this.id;
            } else {
                sm.delete( this.schedule.parentId );
                ScheduleDao.getInstance3().deleteByParent( this.schedule.parentId );
                sm2 = ScheduleDao.getInstance3();
                id = this.schedule.parentId;
            }
            // The alarm is cleared on whichever id owns the series.
            sm2.clearAlarm( id );
            if ( this.finishAfter ) {
                this.activity.finish();
            }
        } else {
            // Nothing is deleted or finished here; that waits for the picked date.
            AppBase.getInstance().showDateTimePicker( this.activity, R.string.please_select,
                    new RescheduleDateListener( this ), false );
        }
    }
}
