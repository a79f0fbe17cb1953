/*
 * Base page for entering text that resets the password, showing tips, one text input and an OK
 * button. It checks the input's length, then hands off to ResetPasswordTask, which calls the
 * subclass's validate.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;

import org.welsalor.base.R;
import org.welsalor.base.activity.editor.SavablePage;
import org.welsalor.base.editor.TextItem;

public abstract class TextInputActivity extends SavablePage {
    TextItem inputField;
    boolean resetSuccess;

    /**
     * Receives the typed text. Returning true lets ResetPasswordTask clear the login and
     * passwords.
     */
    protected abstract boolean validate(String account);

    public TextInputActivity(Activity activity) {
        super(activity);
    }

    @Override
    protected void onPrepareItems() {
        addLabelItemText(getResetTips());
        ensureInputGroup();
        inputField = addTextInput(R.string.include_text);
    }

    @Override
    public int getSaveButtonText() {
        return R.string.ok;
    }

    @Override
    protected void saveQuickEntryPosition() {
        if (inputField.isValueEmpty()) {
            showAlert(R.string.please_input_include_text);
        } else if (inputField.getValue().length() < getMinLength()) {
            debugLog(getStringFormatted(R.string.include_text_count_tips, getMinLength()));
        } else {
            runTask(new ResetPasswordTask(this));
        }
    }

    protected String getResetTips() {
        return getStringFormatted(R.string.reset_password_tips, getString2(R.string.app_object_name));
    }

    protected int getMinLength() {
        return 3;
    }
}
