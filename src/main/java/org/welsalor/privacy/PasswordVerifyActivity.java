/*
 * Login page that asks for the app password. For a normal user the check is local:
 * getDefaultResult compares the input with the stored password, and PasswordInputField also logs
 * in as soon as the typed text matches. With the _is_admin_ extra, saveQuickEntryPosition sends
 * the password to the server, and AdminLoginCallback closes the page on success. Both back paths
 * set the login flag before leaving, and onResume closes the page at once if a pass is already
 * recorded.
 */
package org.welsalor.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;

import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.editor.EditPage;
import org.welsalor.base.editor.ButtonFormItem;
import org.welsalor.base.editor.CheckBoxFormItem;
import org.welsalor.base.editor.TextItem;
import org.welsalor.base.http.HttpManager;

public class PasswordVerifyActivity extends EditPage {
    /**
     * Set from the _is_admin_ extra in onInit; it moves the password check from the local
     * comparison to the server.
     */
    protected boolean isAdmin;
    private TextItem passwordField;
    private CheckBoxFormItem showPasswordCheck;
    /**
     * Package-private so PasswordInputField can store its value as the password hint when it logs
     * in.
     */
    CheckBoxFormItem weakPrivacyHint;
    private ButtonFormItem forgetPasswordButton;

    public PasswordVerifyActivity(Activity activity) {
        super(activity);
    }

    @Override
    public boolean onCreateMenu(Menu menu) {
        // Returns true without adding any menu items.
        return true;
    }

    @Override
    protected void onPreSave() {
        AppConfig.getInstance().setPasswordPassed(true);
        AppConfig.getInstance().setPasswordHint(weakPrivacyHint.getValue());

        setResultCode(-1);
    }

    @Override
    protected void handleBack() {
        // Same as onBackPressed: the login flag is set before the page closes.
        AppConfig.getInstance().setLoginFlag(true);
        super.handleBack();
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setPasswordVisible(false);
        passwordField.focusAndShowKeyboard();
        isAdmin = getExtras2().getBoolean("_is_admin_");
    }

    @Override
    protected void onPrepareItems() {
        super.onPrepareItems();

        passwordField = new PasswordInputField(this, getActivity(), R.string.password, true);
        onItemAdded(passwordField);
        showPasswordCheck = addCheckBoxItem(R.string.show_password);
        forgetPasswordButton = addItem(R.string.forget_password, new ForgetPasswordClickListener(this));
        weakPrivacyHint = addCheckBoxItem(R.string.weak_privacy_summary);

        showPasswordCheck.setListener(new ShowPasswordToggleListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the page when AppConfig already records a pass, so a user who has passed skips
        // the form on returning.
        if (AppConfig.getInstance().isPasswordPassed()) {
            finishWithAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        AppConfig.getInstance().setLoginFlag(true);
        finishWithAnimation();
    }

    protected void setPasswordVisible(boolean visible) {
        passwordField.setInputType(visible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected boolean isInTransition() {
        return true;
    }

    @Override
    protected void setupSlidingMenu() {
        super.setupSlidingMenu();
        weakPrivacyHint.setInputValue(AppConfig.getInstance().getPasswordHint());
        showPasswordCheck.setInputValue(false);
    }

    @Override
    public int getSaveButtonText() {
        return R.string.login;
    }

    @Override
    protected void saveQuickEntryPosition() {
        // Admin passwords are checked by the server instead of locally
        if (isAdmin) {
            HttpManager.me().sendUserIsAdminRequest(passwordField.getValue(), new AdminLoginCallback(this));
        } else {
            super.saveQuickEntryPosition();
        }
    }

    @Override
    protected int getDefaultResult() {
        if (passwordField.isValueEmpty()) {
            return R.string.please_input_password;
        }
        // Admins skip the local comparison here because the server checks their password in
        // saveQuickEntryPosition. If no password is stored, every local attempt counts as wrong.
        if (!isAdmin && (AppConfig.getInstance().getPassword() == null || !AppConfig.getInstance().getPassword().equals(passwordField.getValue()))) {
            return R.string.wrong_password;
        }
        return super.getDefaultResult();
    }

    @Override
    protected boolean isDiscardOnly() {
        return true;
    }
}
