/*
 * Dismisses the dialog for any button, whichever one was pressed.
 */
package org.welsalor.base;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final AppBase activity;

    DismissClickListener(AppBase activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
};
