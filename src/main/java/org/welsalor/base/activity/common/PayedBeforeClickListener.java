/*
 * Handles a user who says they have paid before. It logs payed_before, hides the check container
 * and shows the tips container on the VIP page.
 */
package org.welsalor.base.activity.common;

import android.view.View;

import org.welsalor.base.R;

class PayedBeforeClickListener implements View.OnClickListener {

    private final UserGetVipActivity.UserGetVipPage owner;

    PayedBeforeClickListener(UserGetVipActivity.UserGetVipPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.logEvent("payed_before");
        owner.getTitleBar(R.id.check_container).setGone();
        owner.getTitleBar(R.id.tips_container).setVisible();
    }
}
