/*
 * Dismisses the DialogPlus dialog on any click, whichever view was clicked.
 */
package org.welsalor.base;

import android.view.View;

class ActionClickListener implements com.orhanobut.dialogplus.OnClickListener {
	final AppBase activity;

    ActionClickListener(AppBase activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(com.orhanobut.dialogplus.DialogPlus dialog, View v) {
        dialog.dismiss();
    }
}
