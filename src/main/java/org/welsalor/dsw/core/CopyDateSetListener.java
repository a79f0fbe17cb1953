/*
 * Completes a copy or move once a date is picked: CopyMoveClickListener opens the picker for
 * entries of type 5 and hands itself in, and onDateSet reads every choice, the schedule and the
 * manager from it. Start and end are moved onto the picked date, then one of four manager calls
 * runs depending on the target and copy-type radio groups, the activity may be finished, and a
 * toast reports the result.
 */
package org.welsalor.dsw.core;

import java.util.Calendar;

import org.welsalor.base.AppBase;
import org.welsalor.dsw.R;

class CopyDateSetListener implements AppBase.DateSetCallback {
    final CopyMoveClickListener clickListener;

    CopyDateSetListener( CopyMoveClickListener copyMoveClickListener ) {
        this.clickListener = copyMoveClickListener;
    }

    @Override
    public void onDateSet( Calendar calendar, boolean isLunar ) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis( this.clickListener.schedule.startTime );
        // The picked year, month and day are applied; the time of day stays from the schedule. A 9:00 start on
        // the 3rd with the 20th picked gives 9:00 on the 20th.
        calendar1.set( calendar.get( Calendar.YEAR ), calendar.get( Calendar.MONTH ),
                calendar.get( Calendar.DAY_OF_MONTH ) );
        // The end time gets the same picked date, so both land on one day: an end of 01:00 on the
        // 4th after a 22:00 start on the 3rd becomes 01:00 on the 20th.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis( this.clickListener.schedule.endTime );
        calendar2.set( calendar.get( Calendar.YEAR ), calendar.get( Calendar.MONTH ),
                calendar.get( Calendar.DAY_OF_MONTH ) );
        // For a single item the picked moment goes in the first time argument and the adjusted
        // start and end in the next two.
        if ( this.clickListener.targetGroup.getCheckedRadioButtonId() == R.id.copy_target_item ) {
            if ( this.clickListener.copyTypeGroup.getCheckedRadioButtonId() == R.id.copy_type_copy ) {
                this.clickListener.manager.duplicateSchedule( this.clickListener.schedule,
                        calendar.getTimeInMillis(), calendar1.getTimeInMillis(),
                        calendar2.getTimeInMillis() );
            } else {
                this.clickListener.manager.updateTimes( this.clickListener.schedule,
                        calendar.getTimeInMillis(), calendar1.getTimeInMillis(),
                        calendar2.getTimeInMillis() );
            }
        } else if ( this.clickListener.copyTypeGroup.getCheckedRadioButtonId() == R.id.copy_type_copy ) {
            this.clickListener.manager.copyToDay( this.clickListener.schedule.scheduleDay,
                    calendar.getTimeInMillis() );
        } else {
            this.clickListener.manager.shiftSchedulesToDay( this.clickListener.schedule.scheduleDay,
                    calendar.getTimeInMillis() );
        }
        if ( this.clickListener.finishAfter ) {
            this.clickListener.activity.finish();
        }
        this.clickListener.manager.showShortToastRes(
                this.clickListener.copyTypeGroup.getCheckedRadioButtonId() == R.id.copy_type_copy
                        ? R.string.copy_to_date_success : R.string.move_success );
    }
}
