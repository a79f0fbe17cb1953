/*
 * Handles the date picked after the third delete choice: deletes the series' children after that
 * moment, clears the alarm of the series owner and may finish the activity. All state comes from
 * the DeleteDialogListener that opened the picker.
 */
package org.welsalor.dsw.core;

import java.util.Calendar;

import org.welsalor.base.AppBase;
import org.welsalor.dsw.schedule.ScheduleDao;

class RescheduleDateListener implements AppBase.DateSetCallback {
    final DeleteDialogListener dialogListener;

    RescheduleDateListener( DeleteDialogListener deleteDialogListener ) {
        this.dialogListener = deleteDialogListener;
    }

    @Override
    public void onDateSet( Calendar calendar, boolean isLunar ) {
        ScheduleDao sm;
        long id;
        // Same owner rule as the series delete: a positive alarmId means this schedule owns the
        // series, otherwise its parentId does.
        if ( this.dialogListener.schedule.alarmId > 0 ) {
            ScheduleDao.getInstance3().deleteChildrenAfter( this.dialogListener.id,
                    calendar.getTimeInMillis() );
            sm = ScheduleDao.getInstance3();
            id = this.dialogListener.id;
        } else {
            ScheduleDao.getInstance3().deleteChildrenAfter(
                    this.dialogListener.schedule.parentId, calendar.getTimeInMillis() );
            sm = ScheduleDao.getInstance3();
            id = this.dialogListener.schedule.parentId;
        }
        sm.clearAlarm( id );
        if ( this.dialogListener.finishAfter ) {
            this.dialogListener.activity.finish();
        }
    }
}
