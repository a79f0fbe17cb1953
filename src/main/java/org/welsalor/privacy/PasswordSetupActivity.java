/*
 * Form page for setting or changing the app password, with a new-password field, a confirmation
 * field and a show-password checkbox. The _init_ intent extra, which defaults to true, selects
 * initial-setup mode. That mode changes the title, the save button label and what happens after
 * saving. getDefaultResult checks that both fields are filled and equal. onPreSave then stores the
 * password, marks it as passed, and either shows a success toast or opens the security question
 * page with _init_ set.
 */
package org.welsalor.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.editor.EditPage;
import org.welsalor.base.editor.CheckBoxFormItem;
import org.welsalor.base.editor.TextItem;

public class PasswordSetupActivity extends EditPage {
    /**
     * Read from the intent in onInit; it is true when the _init_ extra is missing.
     */
    private boolean isInitialSetup;
    private TextItem newPasswordField;
    private TextItem confirmPasswordField;
    private CheckBoxFormItem showPasswordCheck;

    public PasswordSetupActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        super.onCreate2(savedInstanceState);
        setTitleRes(isInitialSetup ? R.string.init_password : R.string.change_password);
    }

    @Override
    protected void onPreSave() {
        AppConfig.getInstance().setPassword(newPasswordField.getValue());
        AppConfig.getInstance().setPasswordPassed(true);

        if (!isInitialSetup) {
            showToast(R.string.change_password_success);
        } else {
            // During the first setup, continue with the security question
            Intent intent = new Intent(getActivity(), AppBase.getInstance().getChangeSecurityQuestionClass());
            // Always true in this branch, so the security question page opens in its own
            // initial-setup mode.
            intent.putExtra("_init_", isInitialSetup);
            startActivity2(intent);
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        isInitialSetup = getIntentData().getBooleanExtra("_init_", true);
        newPasswordField.focusAndShowKeyboard();
        // Both fields start masked, which matches the checkbox that setupSlidingMenu sets to
        // unchecked.
        setPasswordVisible(false);
    }

    @Override
    protected void onPrepareItems() {
        super.onPrepareItems();
        newPasswordField = addTextInput(R.string.please_input_new_password, true);
        confirmPasswordField = addTextInput(R.string.please_input_new_password_again, true);

        showPasswordCheck = addCheckBoxItem(R.string.show_password);
        showPasswordCheck.setListener(new ShowPasswordListener(this));
    }

    protected void setPasswordVisible(boolean visible) {
        // VISIBLE_PASSWORD shows the characters as plain text and PASSWORD masks them; the two
        // fields always switch together.
        newPasswordField.setInputType(visible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordField.setInputType(visible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void setupSlidingMenu() {
        super.setupSlidingMenu();
        showPasswordCheck.setInputValue(false);
    }

    @Override
    public int getSaveButtonText() {
        return isInitialSetup ? R.string.next_step : R.string.ok;
    }

    @Override
    protected int getDefaultResult() {
        if (newPasswordField.isValueEmpty() || confirmPasswordField.isValueEmpty()) {
            return R.string.please_input_password;
        } else if (!newPasswordField.getValue().equals(confirmPasswordField.getValue())) {
            return R.string.wrong_new_password;
        }
        // -1 is returned only when both checks pass; any other value is the string resource for
        // the check that failed.
        return -1;
    }
}
