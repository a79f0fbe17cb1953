/*
 * Records each tap of the multi-choice dialog into a boolean array shared with
 * DebugToastConfirmListener, so the confirm step sees every toggle.
 */
package org.welsalor.base.activity.settings;

import android.content.DialogInterface;

class DebugToastChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final DebugToastClickListener host;
    final boolean[] flags;

    DebugToastChoiceListener(DebugToastClickListener debugToastClickListener, boolean[] zArr) {
        this.host = debugToastClickListener;
        this.flags = zArr;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the option's index, in the same order as DEBUG_TOAST_OPTIONS.
        this.flags[which] = isChecked;
    }
}
