/*
 * Handles the server's reply to an admin password check started by PasswordVerifyActivity. A
 * failure shows the wrong-password toast and leaves the page open. Success calls setFlagB(true) on
 * AppConfig, sets the result code to -1 and closes the page.
 */
package org.welsalor.privacy;

import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.http.core.BaseHttpResult;
import org.welsalor.base.http.core.HttpListener;

class AdminLoginCallback implements HttpListener {
    final PasswordVerifyActivity owner;

    AdminLoginCallback(PasswordVerifyActivity passwordVerifyActivity) {
        owner = passwordVerifyActivity;
    }

    @Override
    public void onFailed(BaseHttpResult result) {
        SlidingMenuActivity.showToast(R.string.wrong_password);
    }

    @Override
    public void onSuccess(Object data) {
        AppConfig.getInstance().setFlagB(true);

        owner.setResultCode(-1);
        owner.finishWithAnimation();
    }
}
