package org.welsalor.base.activity.common;

import android.view.View;

import org.welsalor.base.R;

class AccountFocusClickListener implements View.OnClickListener {

    final UserGetVipActivity.UserGetVipPage owner;

    AccountFocusClickListener(UserGetVipActivity.UserGetVipPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getViewWrapper(R.id.account).hide().getView().requestFocus();
        owner.handler.postDelayed(new ShowKeyboardRunnable(this), 400);
        owner.getViewWrapper(R.id.submit).hide();
        owner.getViewWrapper(R.id.cancel_check).hide();
        owner.getViewWrapper(R.id.payed).show();
        owner.getViewWrapper(R.id.not_payed).show();
    }
}
