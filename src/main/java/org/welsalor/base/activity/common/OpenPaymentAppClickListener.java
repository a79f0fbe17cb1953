/*
 * Click handler that asks the owning donate page to open the payment app.
 */
package org.welsalor.base.activity.common;

import android.view.View;

class OpenPaymentAppClickListener implements View.OnClickListener {
	final DonatePage owner;

	OpenPaymentAppClickListener(DonatePage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openPaymentApp();
	}
}
