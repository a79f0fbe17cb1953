package org.welsalor.base.activity.common;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

    private final UserGetVipActivity.UserGetVipPage owner;

    CloseClickListener2(UserGetVipActivity.UserGetVipPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finishWithAnimation();
    }
}
