/*
 * Dialog button listener that reports an empty pick without reading any picker: mode 0 sends
 * onTimeSet(-1, -1), and any other mode sends onDateSet(null, false).
 */
package org.welsalor.base;

import android.content.DialogInterface;

class PickerClickListener implements DialogInterface.OnClickListener {
    final AppBase offers;
    final int mode;
    final AppBase.TimeSetCallback timeListener;
    final AppBase.DateSetCallback dateListener;

    PickerClickListener(AppBase offers, int mode, AppBase.TimeSetCallback timeListener, AppBase.DateSetCallback dateListener) {
        this.offers = offers;
        this.mode = mode;
        this.timeListener = timeListener;
        this.dateListener = dateListener;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        // mode 0 is the time picker
        if (mode == 0) {
            // -1 for hour and minute can never be a real time, so receivers must test for it
            // before using the values.
            timeListener.onTimeSet(-1, -1);
        } else {
            dateListener.onDateSet(null, false);
        }
    }
}
