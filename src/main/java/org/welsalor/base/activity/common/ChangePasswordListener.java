/*
 * Receives the reply to a password change request for ChangePasswordPage. Success shows a toast
 * and closes the page. Failure only logs the message, so the page stays open.
 */
package org.welsalor.base.activity.common;

import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.http.core.NewHttpListener;
import org.welsalor.base.http.core.Result;
import org.welsalor.base.util.CommonUtils;

class ChangePasswordListener implements NewHttpListener<Object> {
	private final ChangePasswordPage owner;

	ChangePasswordListener(ChangePasswordPage owner) {
		this.owner = owner;
	}

	@Override
	public void onFailed(Result<Object> result) {
		CommonUtils.logError(this, result.getMessage());
	}

	@Override
	public void onSuccess(Result<Object> result) {
		SlidingMenuActivity.showToast(R.string.change_password_success);
		owner.finishWithAnimation();
	}
}
