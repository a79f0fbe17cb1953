/*
 * Passes the show-password checkbox state of PasswordVerifyActivity to its setPasswordVisible, so
 * the login field is unmasked while the box is checked.
 */
package org.welsalor.privacy;

import org.welsalor.base.editor.CheckBoxFormItem;

class ShowPasswordToggleListener implements CheckBoxFormItem.CheckedChangeListener {
    final PasswordVerifyActivity owner;

    ShowPasswordToggleListener(PasswordVerifyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(boolean visible) {
        owner.setPasswordVisible(visible);
    }
}
