package org.welsalor.base.activity.common;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final DonatePage owner;

	CloseClickListener(DonatePage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openPaymentApp();
	}
}
