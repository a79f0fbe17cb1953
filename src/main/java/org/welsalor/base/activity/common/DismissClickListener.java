/*
 * Click listener that hands every click to the owning DonatePage's openPaymentApp and keeps no
 * state of its own.
 */
package org.welsalor.base.activity.common;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final DonatePage owner;

	DismissClickListener(DonatePage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openPaymentApp();
	}
}
