/*
 * Login form with a user name, a password and a register link. When validation passes, the
 * password is hashed with digestHex and sent with the raw user name to the server, and the reply
 * goes to a UserLoginListener.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.content.Intent;

import org.welsalor.base.R;
import org.welsalor.base.activity.editor.EditPage;
import org.welsalor.base.editor.PasswordToggleItem;
import org.welsalor.base.editor.TextItem;
import org.welsalor.base.http.NewHttpManager;
import org.welsalor.base.util.CommonUtils;

public class UserLoginPage extends EditPage {
	private TextItem userNameField;
	private PasswordToggleItem passwordField;

	public UserLoginPage(Activity activity) {
		super(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful request 88 result closes the login page with RESULT_OK and hands back the
		// extras this page was opened with.
		if(requestCode == 88 && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent();
			intent.putExtras(getExtras2());
			setResultWithIntent(Activity.RESULT_OK, intent);
			finishWithAnimation();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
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
		userNameField = addTextInput(R.string.user_name);
		passwordField = addPasswordInput(R.string.password);
		// The register link is added after a read-only group is created, not among the input
		// fields.
		createReadOnlyGroup();
		addClickItem(R.string.user_register, false, new RegisterClickListener(this));
	}

	@Override
	public int getSaveButtonText() {
		return R.string.user_login_btn;
	}

	@Override
	protected void saveQuickEntryPosition() {
		String pswhash = CommonUtils.digestHex(passwordField.getValue());
		NewHttpManager.me().sendUserLoginRequest(userNameField.getValue(), pswhash, new UserLoginListener(this));
	}

	@Override
	protected int getDefaultResult() {
		// Checks run in order, and the first empty field gets its error mark. With both fields
		// filled, the base class result decides.
		if(userNameField.isValueEmpty()) {
			userNameField.showError();
			return R.string.please_input_user_name;
		} else if(passwordField.isValueEmpty()) {
			passwordField.showError();
			return R.string.please_input_password;
		} else {
			return super.getDefaultResult();
		}
	}

	@Override
	protected boolean isDiscardOnly() {
		return true;
	}

}
