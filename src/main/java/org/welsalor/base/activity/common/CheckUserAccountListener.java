/*
 * Passes a successful user account check to the VIP page's onAccountChecked, reached through the
 * click listener's owner. It overrides no failure handling.
 */
package org.welsalor.base.activity.common;

import org.welsalor.base.http.core.AbstractHttpListener;

class CheckUserAccountListener extends AbstractHttpListener {

    private final CheckAccountClickListener owner;

    CheckUserAccountListener(CheckAccountClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        owner.owner.onAccountChecked();
    }
}
