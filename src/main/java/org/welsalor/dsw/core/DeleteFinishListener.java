/*
 * Carries out the conditional delete once the warning alert is confirmed, reading the pickers,
 * flags and dialog from the DeleteTipsClickListener that created it.
 */
package org.welsalor.dsw.core;

import android.content.DialogInterface;

import org.welsalor.base.util.DateUtil;
import org.welsalor.dsw.R;
import org.welsalor.dsw.schedule.ScheduleDao;

class DeleteFinishListener implements DialogInterface.OnClickListener
{
    final DeleteTipsClickListener tipsListener;
    
    DeleteFinishListener( DeleteTipsClickListener deleteTipsClickListener)
    {
        this.tipsListener = deleteTipsClickListener;
    }
    
    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        // Dismissed first, before the delete runs.
        this.tipsListener.progressDialog.dismiss();
        // -1: all, 1: finished only, 0: unfinished only
        int finished = -1;
        // Picker value 0 gives -1, 1 gives 1, and any other value gives 0.
        if ( this.tipsListener.typeSpinner.getValue() == 0 )
        {
            finished = -1;
        }
        else if ( this.tipsListener.typeSpinner.getValue() == 1 )
        {
            finished = 1;
        }
        else
        {
            finished = 0;
        }
        // The start picker's value goes through toStartMillis and the end picker's through
        // toEndMillis to form the range.
        ScheduleDao.getInstance3().deleteInRange(
                DateUtil.toStartMillis( this.tipsListener.startPicker.getValue() ),
                DateUtil.toEndMillis( this.tipsListener.endPicker.getValue() ), finished );
        if ( this.tipsListener.finishAfter )
        {
            this.tipsListener.activity.finish();
        }
        this.tipsListener.manager.showShortToastRes( R.string.delete_success );
    }
}
