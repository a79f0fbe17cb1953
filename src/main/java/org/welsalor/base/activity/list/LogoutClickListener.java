/*
 * On click, clears AppBase's sync flag first and then closes the owning screen with its finishing
 * animation.
 */
package org.welsalor.base.activity.list;

import android.view.View;

import org.welsalor.base.AppBase;

class LogoutClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    LogoutClickListener(SlidingMenuActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppBase.getInstance().clearSyncFlag();
        owner.finishWithAnimation();
    }
}
