/*
 * Passes a successful device account check to the VIP page's onAccountChecked, reached through the
 * click listener's owner. It overrides no failure handling.
 */
package org.welsalor.base.activity.common;

import org.welsalor.base.http.core.AbstractHttpListener;

class CheckDeviceAccountListener extends AbstractHttpListener {

    private final CheckAccountClickListener owner;

    CheckDeviceAccountListener(CheckAccountClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        owner.owner.onAccountChecked();
    }
}
