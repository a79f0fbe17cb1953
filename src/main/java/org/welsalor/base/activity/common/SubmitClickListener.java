/*
 * Passes each click to DonatePage.openPaymentApp, the same action DismissClickListener takes.
 */
package org.welsalor.base.activity.common;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final DonatePage owner;

	SubmitClickListener(DonatePage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openPaymentApp();
	}
}
