/*
 * Negative button of the save dialog. It discards the edits, sets a slide-out-right exit animation
 * with overridePendingTransition, then finishes with animation.
 */
package org.welsalor.base.activity.editor;

import android.content.DialogInterface;

import org.welsalor.base.R;

class ExitClickListener implements DialogInterface.OnClickListener {
	final EditPage owner;

	ExitClickListener(EditPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onDiscard();
		owner.getActivity().overridePendingTransition(0, R.anim.slide_out_right);
		owner.finishWithAnimation();
	}
}
