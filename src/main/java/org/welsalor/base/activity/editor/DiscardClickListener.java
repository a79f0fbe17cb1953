/*
 * Dialog button that drops the edits through onDiscard and then leaves the page. EditPage shows it
 * after repeated back presses whose save fails.
 */
package org.welsalor.base.activity.editor;

import android.content.DialogInterface;

class DiscardClickListener implements DialogInterface.OnClickListener {
	final EditPage owner;

	DiscardClickListener(EditPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onDiscard();
		owner.exitPage();
	}
}
