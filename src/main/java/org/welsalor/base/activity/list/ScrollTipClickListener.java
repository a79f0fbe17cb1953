/*
 * Handles a press on the scroll-tip alert. Any button turns on the setting_category_scroll
 * preference and then calls broadcastCategoryUpdate.
 */
package org.welsalor.base.activity.list;

import android.content.DialogInterface;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;

class ScrollTipClickListener implements DialogInterface.OnClickListener {
	
	final ScrollTipCallback scrollTipCallback;

	ScrollTipClickListener(ScrollTipCallback scrollTipCallback) {
		this.scrollTipCallback = scrollTipCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppConfig.getInstance().putBooleanPref("setting_category_scroll", true);
		AppBase.getInstance().broadcastCategoryUpdate();
	}
}
