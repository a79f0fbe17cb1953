package org.welsalor.base.activity.list;

import android.view.View;

import org.welsalor.base.AppBase;

/**
 * Opens the account page. The menu shows this item only while a user is signed in.
 */
class AccountClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    AccountClickListener(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity3(AppBase.getInstance().getAccountClass());
    }
}
