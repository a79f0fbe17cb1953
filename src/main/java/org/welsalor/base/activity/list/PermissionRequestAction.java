/*
 * AppBase action that requests the overlay permission through AndPermission for the app context.
 * AlertWindowPermissionRationale is the rationale step, PermissionGrantCallback runs on grant, and
 * EmptyPermissionCallback, which does nothing, runs on denial.
 */
package org.welsalor.base.activity.list;

import org.welsalor.base.AppBase;

class PermissionRequestAction implements AppBase.Action {
    final SlidingMenuActivity owner;

    PermissionRequestAction(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void run() {
        com.yanzhenjie.permission.AndPermission.with(owner.getAppContext())
                .overlay()
                .rationale(new AlertWindowPermissionRationale(this))
                .onGranted(new PermissionGrantCallback(this))
                .onDenied(new EmptyPermissionCallback(this)).start();

    }

}
