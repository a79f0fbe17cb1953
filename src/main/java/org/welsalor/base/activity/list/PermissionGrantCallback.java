/*
 * Grant callback for a request started by PermissionRequestAction; onAction does nothing, so a
 * grant triggers no follow-up here.
 */
package org.welsalor.base.activity.list;

import com.yanzhenjie.permission.Action;

class PermissionGrantCallback implements Action<Void> {
    final PermissionRequestAction owner;

    PermissionGrantCallback(PermissionRequestAction owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(Void data) {
    }
}
