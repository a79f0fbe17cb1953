/*
 * Does nothing when OK is pressed on the unreadable-folder alert, because the AlertDialog
 * dismisses itself after a button click.
 */
package org.welsalor.base.activity.misc;

import android.content.DialogInterface;

class DialogNoOpListener implements DialogInterface.OnClickListener {
	final FileSelectorActivity selector;

	DialogNoOpListener(FileSelectorActivity selector) {
		this.selector = selector;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
