/*
 * Dialog button listener that passes the current offers.checkboxChecked value to
 * onConfirmedWithCheck, so the callback gets the checkbox state as it is at confirm time.
 */
package org.welsalor.base;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final AppBase offers;
    final AppBase.CheckboxCallback listener;

    ConfirmClickListener(AppBase offers, AppBase.CheckboxCallback listener) {
        this.offers = offers;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        listener.onConfirmedWithCheck(offers.checkboxChecked);
    }
}
