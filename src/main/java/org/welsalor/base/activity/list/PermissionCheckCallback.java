/*
 * Permission callback that hands the permission list it receives to the page's onPermissionCheck.
 */
package org.welsalor.base.activity.list;

import java.util.List;

class PermissionCheckCallback implements com.yanzhenjie.permission.Action<List<String>> {
    final SlidingMenuActivity owner;

    PermissionCheckCallback(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void onAction(List<String> permissions) {
        owner.onPermissionCheck(permissions);
    }
}
