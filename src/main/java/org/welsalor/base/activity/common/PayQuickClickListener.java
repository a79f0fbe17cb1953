/*
 * Returns RESULT_OK and closes the pay page only for a VIP donation or a donate type of quick,
 * compared ignoring case. Any other tap does nothing.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.view.View;

class PayQuickClickListener implements View.OnClickListener {

    private final UserPayActivity.UserPayPage owner;

    PayQuickClickListener(UserPayActivity.UserPayPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.vipDonate || owner.donateType.equalsIgnoreCase("quick")) {
            owner.setResultCode(Activity.RESULT_OK);
            owner.finishWithAnimation();
        }
    }
}
