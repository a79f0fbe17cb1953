/*
 * Performs a password reset for TextInputActivity as an ActivityHelper task. run checks the input
 * and, if it is valid, logs the user out and clears the stored passwords. onDone then reports the
 * outcome and opens the lock screen on success.
 */
package org.welsalor.base.activity.common;

import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.ActivityHelper;
import org.welsalor.base.activity.list.SlidingMenuActivity;

class ResetPasswordTask extends ActivityHelper.Task {

    private final TextInputActivity owner;

    ResetPasswordTask(TextInputActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void run() {
        // validate comes from the concrete subclass, and a false result leaves every setting
        // unchanged.
        if (owner.validate(owner.inputField.getValue())) {
            AppConfig.getInstance().setLoggedIn(false);
            AppConfig.getInstance().setSessionToken(null);
            AppConfig.getInstance().setUserId(null);
            // The privacy password and pattern are cleared, so openLockScreen asks for new ones.
            AppConfig.getInstance().setPassword(null);
            AppConfig.getInstance().setPatternPassword(null);
            // resetSuccess is how run hands its outcome to onDone, which reads it afterwards.
            owner.resetSuccess = true;
        }
    }

    @Override
    protected void onDone() {
        if (owner.resetSuccess) {
            SlidingMenuActivity.showAlert(R.string.reset_password_success);
            owner.openLockScreen();
            owner.finishWithAnimation();
        } else {
            SlidingMenuActivity.showAlert(R.string.reset_password_failed);
        }
    }
}
