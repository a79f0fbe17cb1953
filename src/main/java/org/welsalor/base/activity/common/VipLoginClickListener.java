/*
 * Calls startVerify(0) on the owning NeedVipPage when the login button is clicked;
 * VipUpgradeClickListener passes 1 instead.
 */
package org.welsalor.base.activity.common;

import android.view.View;

class VipLoginClickListener implements View.OnClickListener {
	final NeedVipActivity.NeedVipPage owner;

	VipLoginClickListener(NeedVipActivity.NeedVipPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startVerify(0);
	}
}
