/*
 * Registration form where the user name must be a phone number or an email. After the checks pass,
 * the password is hashed with digestHex and the name is sent in either the email or the phone
 * slot.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.os.Bundle;

import org.welsalor.base.R;
import org.welsalor.base.activity.editor.EditPage;
import org.welsalor.base.editor.TextItem;
import org.welsalor.base.http.NewHttpManager;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.util.ValidationUtils;

public class UserRegisterPage extends EditPage {
	private TextItem userNameField;
	private TextItem passwordField;
	private TextItem confirmPasswordField;

	public UserRegisterPage(Activity activity) {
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
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// Relies on onPrepareItems having created userNameField before onInit runs.
		userNameField.focusAndShowKeyboard();
	}

	@Override
	protected void onPrepareItems() {
		super.onPrepareItems();
		userNameField = addTextInput(R.string.user_name);
		passwordField = addPasswordInput(R.string.password_first);
		confirmPasswordField = addPasswordInput(R.string.password_second);
	}

	@Override
	protected void setupSlidingMenu() {
		super.setupSlidingMenu();
		// Also relies on the field created in onPrepareItems.
		userNameField.setHint(R.string.user_name_tips);
		userNameField.setTips(R.string.user_name_invalid);
	}

	@Override
	public int getSaveButtonText() {
		return R.string.register;
	}

	@Override
	protected void saveQuickEntryPosition() {
		String pswhash = CommonUtils.digestHex(passwordField.getValue());
		String email = null;
		String phone = null;
		boolean isEmail = ValidationUtils.isEmail(userNameField.getValue());
		// Exactly one of email and phone is set. Any name that isEmail does not recognise is sent
		// as a phone number.
		if(isEmail) {
			email = userNameField.getValue();
		} else {
			phone = userNameField.getValue();
		}
		NewHttpManager.me().sendUserRegisterRequest(email, phone, pswhash, new UserRegisterListener(this));
	}

	@Override
	protected int getDefaultResult() {
		// Returns the first failure in this order: an empty name, a name that is neither phone nor
		// email (both marked on the field), an empty password box, then differing passwords. -1
		// means all checks passed.
		if(userNameField.isValueEmpty()) {
			userNameField.showError();
			return R.string.please_input_user_name;
		} else if(!ValidationUtils.isPhone(userNameField.getValue()) && !ValidationUtils.isEmail(userNameField.getValue())) {
			userNameField.showError();
			return R.string.user_name_invalid;
		} else if(passwordField.isValueEmpty() || confirmPasswordField.isValueEmpty()) {
			return R.string.please_input_password;
		} else if(!passwordField.getValue().equals(confirmPasswordField.getValue())) {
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
