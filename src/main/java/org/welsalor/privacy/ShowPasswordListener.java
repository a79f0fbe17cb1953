/*
 * Passes the show-password checkbox state of PasswordSetupActivity to its setPasswordVisible, so
 * checking the box unmasks both password fields.
 */
package org.welsalor.privacy;

import org.welsalor.base.editor.CheckBoxFormItem;

class ShowPasswordListener implements CheckBoxFormItem.CheckedChangeListener {
    final PasswordSetupActivity owner;

    ShowPasswordListener(PasswordSetupActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(boolean visible) {
        owner.setPasswordVisible(visible);
    }
}
