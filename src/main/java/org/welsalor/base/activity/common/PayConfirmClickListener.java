/*
 * Confirms payment on the pay page by recording in a preference that pay was clicked. For VIP or
 * quick donations it also returns RESULT_OK and finishes. In every case it then opens the pay app.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.view.View;

import org.welsalor.base.AppConfig;

class PayConfirmClickListener implements View.OnClickListener {

    private final UserPayActivity.UserPayPage owner;

    PayConfirmClickListener(UserPayActivity.UserPayPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppConfig.getInstance().putBooleanPref("setting_pay_clicked", true);
        if (owner.vipDonate || owner.donateType.equalsIgnoreCase("quick")) {
            owner.setResultCode(Activity.RESULT_OK);
            owner.finishWithAnimation();
        }
        owner.openPayApp();
    }
}
