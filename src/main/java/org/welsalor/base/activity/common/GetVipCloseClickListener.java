/*
 * Close button handler that ends the owning VIP offer page with its exit animation.
 */
package org.welsalor.base.activity.common;

import android.view.View;

class GetVipCloseClickListener implements View.OnClickListener {

    private final UserGetVipActivity.UserGetVipPage owner;

    GetVipCloseClickListener(UserGetVipActivity.UserGetVipPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finishWithAnimation();
    }
}
