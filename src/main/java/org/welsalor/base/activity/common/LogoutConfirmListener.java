/*
 * Sends the logout request when the alert calls back, passing a LogoutResultListener that reaches
 * AccountPage through owner.
 */
package org.welsalor.base.activity.common;

import android.content.DialogInterface;

import org.welsalor.base.http.NewHttpManager;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final LogoutClickListener owner;

    LogoutConfirmListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        NewHttpManager.me().sendUserLogoutRequest(new LogoutResultListener(this));
    }
}
