/*
 * Action run by EditPage.showRemindTip when the REMIND_TIP condition holds; it opens the user
 * login screen unless reminders are disabled.
 */
package org.welsalor.base.activity.editor;

import android.content.Intent;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;

class LoginRedirectCallback implements AppBase.Action {
	final EditPage owner;

	LoginRedirectCallback(EditPage owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!AppConfig.getInstance().isRemindDisabled()) {
			owner.startActivity2(new Intent(owner.getActivity(), AppBase
					.getInstance().getUserLoginClass()));
		}
	}
}
