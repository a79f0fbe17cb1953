/*
 * When the dialog it is attached to is cancelled, this listener runs the helper's onInit again.
 */
package org.welsalor.base.activity.list;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {

	final ActivityHelper helper;

	CancelDialogListener(ActivityHelper p) {
		helper = p;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		helper.onInit();
	}
}
