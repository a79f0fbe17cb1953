/*
 * Click handler that sends the account page on to the upgrade screen and waits for a result.
 */
package org.welsalor.base.activity.common;

import android.view.View;

import org.welsalor.base.AppBase;

final class AccountUpgradeClickListener implements View.OnClickListener {

    private final AccountPage owner;

    AccountUpgradeClickListener(AccountPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 8006 is the request code that the result comes back under.
        owner.startActivityForResult2(AppBase.getInstance().getUpgradeAccountClass(), 8006);
    }
}
