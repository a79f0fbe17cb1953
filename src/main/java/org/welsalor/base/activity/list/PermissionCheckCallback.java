package org.welsalor.base.activity.list;

import java.util.List;

/**
 * Forwards the permission list to onPermissionCheck.
 */
class PermissionCheckCallback implements com.yanzhenjie.permission.a_2<List<String>> {
    final SlidingMenuActivity owner;

    PermissionCheckCallback(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void a(List<String> permissions) {
        owner.onPermissionCheck(permissions);
    }
}
