/*
 * Runs when the copy/move dialog is confirmed. The copy-or-move choice is saved as a setting
 * first; an entry of any type but 5 carries a TimeRange that is applied at once through the
 * manager, while type 5 opens a date picker and leaves the work to CopyDateSetListener, which
 * reads this object's fields. The dialog is dismissed in either case.
 */
package org.welsalor.dsw.core;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import com.orhanobut.dialogplus.DialogPlus;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.dsw.R;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.util.TimeRange;

class CopyMoveClickListener implements View.OnClickListener {
    final RadioGroup copyTypeGroup;
    final AppBase.ActionEntry item;
    final RadioGroup targetGroup;
    final Schedule schedule;
    final boolean finishAfter;
    final Activity activity;
    final ScheduleManager manager;
    final DialogPlus progressDialog;

    CopyMoveClickListener( ScheduleManager scheduleManager, RadioGroup radioGroup, AppBase.ActionEntry ae, RadioGroup radioGroup2, Schedule schedule, boolean finishAfter,
                           Activity activity, DialogPlus dr ) {
        this.manager = scheduleManager;
        this.copyTypeGroup = radioGroup;
        this.item = ae;
        this.targetGroup = radioGroup2;
        this.schedule = schedule;
        this.finishAfter = finishAfter;
        this.activity = activity;
        this.progressDialog = dr;
    }

    @Override
    public void onClick( View view ) {
        AppConfig.getInstance().saveBooleanSetting( "setting_copy_is_move", this.copyTypeGroup.getCheckedRadioButtonId() == R.id.copy_type_move );
        if ( this.item.type != 5 ) {
            // The payload must be a TimeRange for these types; anything else fails the cast.
            TimeRange dr = (TimeRange) this.item.payload;
            if ( this.targetGroup.getCheckedRadioButtonId() == R.id.copy_target_item ) {
                if ( this.copyTypeGroup.getCheckedRadioButtonId() == R.id.copy_type_copy ) {
                    this.manager.duplicateSchedule( this.schedule, dr.startTime, dr.endTime,
                            dr.deadline );
                } else {
                    this.manager.updateTimes( this.schedule, dr.startTime, dr.endTime,
                            dr.deadline );
                }
            } else if ( this.copyTypeGroup.getCheckedRadioButtonId() == R.id.copy_type_copy ) {
                // A whole-day copy or move uses only the range's startTime, as the target day.
                this.manager.copyToDay( this.schedule.scheduleDay, dr.startTime );
            } else {
                this.manager.shiftSchedulesToDay( this.schedule.scheduleDay,
                        dr.startTime );
            }
            // Here the toast comes before finishing the activity; on the picker path
            // CopyDateSetListener does both once a date is set.
            this.manager.showShortToastRes(
                    this.copyTypeGroup.getCheckedRadioButtonId() == R.id.copy_type_copy
                            ? R.string.copy_to_date_success : R.string.move_success );
            if ( this.finishAfter ) {
                this.activity.finish();
            }
        } else {
            AppBase.getInstance().showDateTimePicker( activity, R.string.copy_to_date,  new CopyDateSetListener( this ), false );
        }
        // Runs on both paths, so on the picker path the dialog is already gone when the date comes
        // back.
        this.progressDialog.dismiss();
    }
}
