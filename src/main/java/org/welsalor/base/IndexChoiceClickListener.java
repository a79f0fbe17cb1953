/*
 * Single-choice dialog listener that reports the picked row as a 1-based index and then dismisses
 * the dialog.
 */
package org.welsalor.base;

import android.content.DialogInterface;

class IndexChoiceClickListener implements DialogInterface.OnClickListener {
    final AppBase offers;
    final AppBase.IntCallback listener;

    IndexChoiceClickListener(AppBase offers, AppBase.IntCallback listener) {
        this.offers = offers;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        // which is 0-based, so the first row (which 0) is reported as 1.
        listener.onIndexSelected(which + 1);
        dlg.dismiss();
    }
}
