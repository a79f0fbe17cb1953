/*
 * Click handler that opens the login activity class supplied by AppBase through the owning
 * SlidingMenuActivity's startActivity3.
 */
package org.welsalor.base.activity.list;

import android.view.View;

import org.welsalor.base.AppBase;

class LoginClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    LoginClickListener(SlidingMenuActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity3(AppBase.getInstance().getUserLoginClass());
    }
}
