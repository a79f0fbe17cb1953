/*
 * When the logout button is tapped, shows AppBase's simple alert with the logout tips on
 * AccountPage's activity. Confirmation goes to LogoutConfirmListener, which keeps this listener so
 * it can reach the page.
 */
package org.welsalor.base.activity.common;

import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;

final class LogoutClickListener implements View.OnClickListener {

    final AccountPage owner;

    LogoutClickListener(AccountPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppBase.getInstance().showSimpleAlert(owner.getActivity(), owner.getString2(R.string.user_logout_tips), new LogoutConfirmListener(this));
    }
}
