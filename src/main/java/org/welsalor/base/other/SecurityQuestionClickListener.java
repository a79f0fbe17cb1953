/*
 * Fills the owning preference's text with the question picked from the dialog list, then closes
 * the dialog.
 */
package org.welsalor.base.other;

import android.content.DialogInterface;

import org.welsalor.base.R;

class SecurityQuestionClickListener implements DialogInterface.OnClickListener {
	final SecurityQuestionPreference owner;

	SecurityQuestionClickListener(SecurityQuestionPreference owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes the same security_question_list array that the dialog shows.
		owner.setText(owner.getResources().getStringArray(R.array.security_question_list)[which]);
		dialog.dismiss();
	}
}
