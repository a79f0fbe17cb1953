/*
 * Variant of NeedOffersHandler that ignores the cost. It runs the task in debug mode, for premium
 * or trial users, or while consumeCount for the key is above zero. Otherwise it opens
 * NeedVipActivity with request code 701. An OK result runs the task and any other result calls
 * onFinished.
 */
package org.welsalor.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import org.welsalor.base.activity.common.NeedVipActivity;

public class NeedVipHandler extends NeedOffersHandler {
	public NeedVipHandler(int nameResId, String key) {
		super(nameResId, key, false);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
	                             int resultCode, Intent data) {
		
		switch (requestCode)
		{
		// request code of NeedVipActivity started in requestOffers
		case 701:
			if (resultCode == Activity.RESULT_OK) {
				callback.run();
			} else {
				callback.onFinished();
			}
			break;
		}
	}
	
	@Override
	public void requestOffers(Activity activity, int cost, BaseTask callback) {
		// Stored before any check so onActivityResult has the task to run or finish.
		this.callback = callback;
		if (AppBase.getInstance().isDebugMode()) {
			this.callback.run();
			return;
		}
		
		if (AppConfig.getInstance().isPremiumOrTrial() || (!TextUtils.isEmpty(key)
					&& AppConfig.getInstance().consumeCount(key) > 0)) {
			this.callback.run();
			return;
		}
		
		activity.startActivityForResult(new Intent(activity, NeedVipActivity.class),
				701);
	}
}
