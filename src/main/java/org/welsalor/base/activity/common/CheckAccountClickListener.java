/*
 * Handles the check button on the VIP page. While owner.accountChecked is false, it sends the
 * typed account to the server, choosing a user-based or device-based request. Once the flag is
 * true, the same tap returns RESULT_OK and closes the page.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.http.HttpManager;

class CheckAccountClickListener implements View.OnClickListener {

    final UserGetVipActivity.UserGetVipPage owner;

    CheckAccountClickListener(UserGetVipActivity.UserGetVipPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.logEvent("check_pay_account");
        if (!owner.accountChecked) {
            String account = owner.findViewHelper(R.id.account).getText3();
            // An empty account only raises an alert, and no request is sent.
            if (TextUtils.isEmpty(account)) {
                SlidingMenuActivity.showAlert(R.string.account_check);
            } else {
                // The keyboard is hidden before the request goes out.
                owner.hideKeyboard();
                // With a logged-in user the request carries that user's id. Without one, a device
                // request is sent with the account alone.
                if (AppConfig.getInstance().getUser() != null) {
                    HttpManager.me().sendUserCheckAccountRequest(AppConfig.getInstance().getUser().getId(), account, new CheckUserAccountListener(this));
                } else {
                    HttpManager.me().sendDeviceCheckAccountRequest(account, new CheckDeviceAccountListener(this));
                }
            }
        } else {
            owner.setResultCode(Activity.RESULT_OK);
            owner.finishWithAnimation();
        }
    }
}
