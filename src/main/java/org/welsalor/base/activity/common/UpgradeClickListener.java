package org.welsalor.base.activity.common;

import android.view.View;

class UpgradeClickListener implements android.view.View.OnClickListener {

    private final UpgradeAccountActivity2 owner;

    UpgradeClickListener(UpgradeAccountActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startVerify(0);
    }
}
