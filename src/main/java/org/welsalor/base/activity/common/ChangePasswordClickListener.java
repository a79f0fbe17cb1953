/*
 * Starts the screen class AppBase supplies for changing the password when its AccountPage row is
 * tapped.
 */
package org.welsalor.base.activity.common;

import android.view.View;

import org.welsalor.base.AppBase;

final class ChangePasswordClickListener implements View.OnClickListener {

    private final AccountPage owner;

    ChangePasswordClickListener(AccountPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity3(AppBase.getInstance().getUserChangePasswordClass());
    }
}
