/*
 * Handles the register reply for UserRegisterPage. Success with a non-null user stores it, syncs
 * its uid on a new thread, resets the sync time, notifies settings, asks for a full sync, returns
 * RESULT_OK and closes. Every other outcome keeps the page open.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.http.core.NewHttpListener;
import org.welsalor.base.http.core.Result;
import org.welsalor.base.http.result.User;
import org.welsalor.base.setting.SettingItemV;
import org.welsalor.base.util.CommonUtils;

class UserRegisterListener implements NewHttpListener<User> {
	private final UserRegisterPage owner;

	UserRegisterListener(UserRegisterPage owner) {
		this.owner = owner;
	}

	@Override
	public void onFailed(Result<User> result) {
		owner.hideProgress();
		SlidingMenuActivity.showAlert(R.string.user_register_failed);
		CommonUtils.logError(this, result.getMessage());
	}

	@Override
	public void onSuccess(Result<User> result) {
		owner.hideProgress();
		// A reply delivered to onSuccess may still report failure. In that case only the message
		// is logged, with no alert.
		if(result.isSuccess()) {
			User user = result.getData();
			if(user != null) {
				SlidingMenuActivity.showAlert(R.string.user_register_success);
				AppConfig.getInstance().setUser(user);
				new Thread(new SyncUidAfterRegisterRunnable(this, user)).start();
				AppConfig.getInstance().putLongPref("setting_sync_time", 0L);
				AppBase.getInstance().postEvent(new SettingItemV());
				AppBase.getInstance().requestFullSync();
				owner.setResultCode(Activity.RESULT_OK);
				owner.finishWithAnimation();
			} else {
				// A successful reply with no user data is treated as a failed registration.
				SlidingMenuActivity.showAlert(R.string.user_register_failed);
			}
		} else {
			CommonUtils.logError(this, result.getMessage());
		}
	}

}
