/*
 * Holds the state of the conditional-delete dialog and, on a click, shows a warning alert with a
 * DeleteFinishListener attached. The click itself deletes nothing and leaves the dialog open; that
 * listener reads the type picker, both date pickers, the finish flag and the dialog from this
 * object and does the delete, dismissal and toast.
 */
package org.welsalor.dsw.core;

import android.app.Activity;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;

import org.welsalor.base.AppBase;
import org.welsalor.base.editor.ArrayPicker;
import org.welsalor.base.editor.DatetimeItem;
import org.welsalor.dsw.R;

class DeleteTipsClickListener implements View.OnClickListener
{
    final Activity activity;
    final DialogPlus progressDialog;
    final ArrayPicker typeSpinner;
    final DatetimeItem startPicker;
    final DatetimeItem endPicker;
    final boolean finishAfter;
    final ScheduleManager manager;
    
    DeleteTipsClickListener( ScheduleManager scheduleManager, Activity activity, DialogPlus dr, ArrayPicker arrayPicker, DatetimeItem startPicker, DatetimeItem endPicker, boolean finishAfter )
    {
        this.manager = scheduleManager;
        this.activity = activity;
        this.progressDialog = dr;
        this.typeSpinner = arrayPicker;
        this.startPicker = startPicker;
        this.endPicker = endPicker;
        this.finishAfter = finishAfter;
    }
    
    @Override
    public void onClick( View v )
    {
        AppBase.getInstance().showSimpleAlert( activity,
                activity.getString( R.string.condition_delete_tips ),
                new DeleteFinishListener( this ) );
    }
}
