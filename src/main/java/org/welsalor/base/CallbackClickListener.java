/*
 * Dialog button listener that ignores which dialog and button fired and simply calls onConfirmed
 * on the stored CheckboxCallback.
 */
package org.welsalor.base;

import android.content.DialogInterface;

class CallbackClickListener implements DialogInterface.OnClickListener {
    final AppBase offers;
    final AppBase.CheckboxCallback listener;

    CallbackClickListener(AppBase offers, AppBase.CheckboxCallback listener) {
        this.offers = offers;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        listener.onConfirmed();
    }
}
