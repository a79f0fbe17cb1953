/*
 * Dialog button listener whose onClick does nothing, so pressing the button runs no code of its
 * own.
 */
package org.welsalor.base;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
    final AppBase offers;

    EmptyClickListener(AppBase offers) {
        this.offers = offers;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
