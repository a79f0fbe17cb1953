/*
 * Maps a list choice to an integer: the tapped index picks a string from values, which is parsed
 * and passed to the callback before the dialog closes.
 */
package org.welsalor.base;

import android.content.DialogInterface;

class ValueChoiceClickListener implements DialogInterface.OnClickListener {
	final AppBase activity;
	final AppBase.IntCallback callback;
	final String[] values;

    ValueChoiceClickListener(AppBase activity, AppBase.IntCallback callback, String[] values) {
        this.activity = activity;
        this.callback = callback;
        this.values = values;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
        // A non-numeric entry throws NumberFormatException before dismiss runs.
        callback.onIndexSelected(Integer.valueOf(values[which]));
        dialog.dismiss();
    }
};
