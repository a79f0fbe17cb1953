/*
 * Shows the scroll-tip alert when AppBase runs this action; ScrollTipClickListener handles the
 * button press.
 */
package org.welsalor.base.activity.list;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;

class ScrollTipCallback implements AppBase.Action {
	
	final BaseTabActivity tabActivity;

	ScrollTipCallback(BaseTabActivity tabActivity) {
		this.tabActivity = tabActivity;
	}

	@Override
	public void run() {
		AppBase.getInstance().showSimpleAlert(tabActivity.getActivity(), tabActivity.getString2(R.string.settings_category_scrollable_enable_message), new ScrollTipClickListener(this));
	}
}
