/*
 * Denied callback for PermissionRequestAction's overlay request. A denial is ignored and nothing
 * further runs.
 */
package org.welsalor.base.activity.list;

class EmptyPermissionCallback implements com.yanzhenjie.permission.Action<Void> {
    final PermissionRequestAction owner;

    EmptyPermissionCallback(PermissionRequestAction permissionRequestAction) {
        this.owner = permissionRequestAction;
    }

    @Override
    public void onAction(Void permissions) {
    }
}
