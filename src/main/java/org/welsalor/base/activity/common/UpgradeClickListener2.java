package org.welsalor.base.activity.common;

import android.view.View;

import org.welsalor.base.AppBase;

final class UpgradeClickListener2 implements View.OnClickListener {

    private final AccountPage owner;

    UpgradeClickListener2(AccountPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivityForResult2(AppBase.getInstance().getUpgradeAccountClass(), 8006);
    }
}
