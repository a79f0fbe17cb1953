package org.welsalor.base.activity.common;

import android.view.View;

import org.welsalor.base.AppBase;

class RegisterClickListener implements View.OnClickListener {

    private final UserLoginActivity2 owner;

    RegisterClickListener(UserLoginActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivityForResult2(AppBase.getInstance().getUserRegisterClass(), 88);
    }
}
