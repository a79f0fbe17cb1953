/*
 * Sets payType to 1 when isAlipay is true and to 0 otherwise. It then saves the QR code, copies
 * the account and refreshes the views, in that order.
 */
package org.welsalor.base.activity.common;

import android.view.View;

class PayToggleClickListener implements View.OnClickListener {

    private final UserPayActivity.UserPayPage owner;

    PayToggleClickListener(UserPayActivity.UserPayPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.payType = owner.isAlipay() ? 1 : 0;
        owner.saveQrCode();
        owner.copyAccount();
        owner.refreshViews();
    }
}
