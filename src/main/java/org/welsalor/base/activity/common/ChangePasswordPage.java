/*
 * Password change form. Guests get only the new and confirm boxes, and other users also get an old
 * password box. Once the checks in getDefaultResult pass, both passwords are hashed with digestHex
 * and sent to the server with a ChangePasswordListener.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;

import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.editor.EditPage;
import org.welsalor.base.editor.TextItem;
import org.welsalor.base.http.NewHttpManager;
import org.welsalor.base.util.CommonUtils;

public class ChangePasswordPage extends EditPage {
	/**
	 * Stays null for guests. Both places that read it check isGuest first, so the guest state must
	 * not change while the page is open.
	 */
	private TextItem oldPasswordField;
	private TextItem newPasswordField;
	private TextItem confirmPasswordField;

	public ChangePasswordPage(Activity activity) {
		super(activity);
	}

	@Override
	protected int getDefaultSelection() {
		return 0;
	}

	@Override
	protected int getEditSelection() {
		return 0;
	}

	@Override
	protected void onPrepareItems() {
		super.onPrepareItems();
		if(!AppConfig.getInstance().isGuest()) {
			oldPasswordField = addPasswordInput(R.string.password_old);
		}
		newPasswordField = addPasswordInput(R.string.password_first);
		confirmPasswordField = addPasswordInput(R.string.password_second);
	}

	@Override
	public int getSaveButtonText() {
		return R.string.change;
	}

	@Override
	protected void saveQuickEntryPosition() {
		// Guests send an empty old password instead of a hash.
		String oldPassword = AppConfig.getInstance().isGuest() ? "" : CommonUtils.digestHex(oldPasswordField.getValue());
		String newPassword = CommonUtils.digestHex(newPasswordField.getValue());
		NewHttpManager.me().sendUserChangePasswordRequest(oldPassword, newPassword, new ChangePasswordListener(this));
	}

	@Override
	protected int getDefaultResult() {
		// Returns -1 when every check passes; otherwise returns the message for the first failure.
		// Any empty box is checked first, then a mismatch between the new and confirm values,
		// compared before hashing.
		if((!AppConfig.getInstance().isGuest() && oldPasswordField.isValueEmpty())
				|| newPasswordField.isValueEmpty()
				|| confirmPasswordField.isValueEmpty()) {
			return R.string.please_input_password;
		} else if(!newPasswordField.getValue().equals(confirmPasswordField.getValue())) {
			return R.string.wrong_new_password;
		} else {
			return -1;
		}
	}

	@Override
	protected boolean isDiscardOnly() {
		return true;
	}

}
