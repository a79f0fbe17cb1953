/*
 * Starts AppBase's payment screen with request code 8008; AccountPage.onActivityResult answers a
 * RESULT_OK for it with a refresh and a toast.
 */
package org.welsalor.base.activity.common;

import android.view.View;

import org.welsalor.base.AppBase;

final class ExtendVipClickListener implements View.OnClickListener {

    private final AccountPage owner;

    ExtendVipClickListener(AccountPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivityForResult2(AppBase.getInstance().getAccountPayClass(), 8008);
    }
}
