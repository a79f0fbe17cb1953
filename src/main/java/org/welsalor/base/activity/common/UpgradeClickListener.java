/*
 * When tapped, starts verification on the upgrade account page with argument 0.
 */
package org.welsalor.base.activity.common;

import android.view.View;

class UpgradeClickListener implements android.view.View.OnClickListener {

    private final UpgradeAccountPage owner;

    UpgradeClickListener(UpgradeAccountPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startVerify(0);
    }
}
