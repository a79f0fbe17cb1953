/*
 * Starts the register activity class supplied by AppBase from the login page. The result is
 * requested under code 88.
 */
package org.welsalor.base.activity.common;

import android.view.View;

import org.welsalor.base.AppBase;

class RegisterClickListener implements View.OnClickListener {

    private final UserLoginPage owner;

    RegisterClickListener(UserLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivityForResult2(AppBase.getInstance().getUserRegisterClass(), 88);
    }
}
