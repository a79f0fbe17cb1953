/*
 * Logs a cancel_pay event and then closes the VIP page with its exit animation, without setting
 * any result code here.
 */
package org.welsalor.base.activity.common;

import android.view.View;

class CancelPayButtonListener implements View.OnClickListener {

    private final UserGetVipActivity.UserGetVipPage owner;

    CancelPayButtonListener(UserGetVipActivity.UserGetVipPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.logEvent("cancel_pay");
        owner.finishWithAnimation();
    }
}
