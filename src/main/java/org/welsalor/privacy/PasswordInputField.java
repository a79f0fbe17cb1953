/*
 * Password text field for PasswordVerifyActivity that can end the page in two ways. Typing the
 * exact stored password logs in at once, and the keyboard action runs the page's normal
 * validate-and-save path.
 */
package org.welsalor.privacy;

import android.content.Context;

import org.welsalor.base.AppConfig;
import org.welsalor.base.editor.TextItem;

class PasswordInputField extends TextItem {
    final PasswordVerifyActivity owner;

    PasswordInputField(PasswordVerifyActivity passwordVerifyActivity, Context context,
                       int titleRes, boolean isMust) {
        super(context, titleRes, isMust);
        owner = passwordVerifyActivity;
    }

    @Override
    protected void onTextChanged(CharSequence s) {
        super.onTextChanged(s);
        // Logs in as soon as the typed text matches the stored password
        if (AppConfig.getInstance().getPassword() != null && AppConfig.getInstance().getPassword().equals(String.valueOf(s))) {
            AppConfig.getInstance().setPasswordPassed(true);
            // Stores the weak-privacy checkbox state together with the pass, the same way the
            // page's onPreSave does.
            AppConfig.getInstance().setPasswordHint(owner.weakPrivacyHint.getValue());

            owner.setResultCode(-1);
            owner.finishWithAnimation();
        }
    }

    @Override
    protected boolean onEditorAction(int actionId) {
        // trySave(false, false) validates first, and saveAndExit runs only when it succeeds.
        if (owner.trySave(false, false)) {
            owner.saveAndExit();
        }
        return true;
    }
}
