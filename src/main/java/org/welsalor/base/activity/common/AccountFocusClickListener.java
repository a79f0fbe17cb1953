/*
 * Switches the VIP page into account entry. It shows and focuses the account field, shows the
 * submit and cancel-check views, and hides the payed and not-payed views.
 */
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
        owner.getTitleBar(R.id.account).setVisible().getView().requestFocus();
        // ShowKeyboardRunnable raises the keyboard 400 ms later, after focus has been requested.
        owner.handler.postDelayed(new ShowKeyboardRunnable(this), 400);
        owner.getTitleBar(R.id.submit).setVisible();
        owner.getTitleBar(R.id.cancel_check).setVisible();
        owner.getTitleBar(R.id.payed).setGone();
        owner.getTitleBar(R.id.not_payed).setGone();
    }
}
