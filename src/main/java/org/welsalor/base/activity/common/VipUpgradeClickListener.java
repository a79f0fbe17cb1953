/*
 * Upgrade button of NeedVipPage. When the page flagged an expired grade it calls startVerify(1).
 * Otherwise it opens the upgrade account screen with _index_ 1 under request 8006, and NeedVipPage
 * finishes on an OK result from that request.
 */
package org.welsalor.base.activity.common;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppBase;

class VipUpgradeClickListener implements View.OnClickListener {
	final NeedVipActivity.NeedVipPage owner;
	final boolean needVip;

	VipUpgradeClickListener(NeedVipActivity.NeedVipPage owner, boolean needVip) {
		this.owner = owner;
		this.needVip = needVip;
	}

	@Override
	public void onClick(View v) {
		if (needVip) {
			owner.startVerify(1);
		} else {
			Intent intent = new Intent(owner.getActivity(), AppBase.getInstance().getUpgradeAccountClass());
			intent.putExtra("_index_", 1);
			owner.getActivity().startActivityForResult(intent, 8006);
		}
	}
}
