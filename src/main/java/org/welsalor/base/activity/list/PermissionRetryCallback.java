package org.welsalor.base.activity.list;

import com.c.a.a_2;
import com.c.a.u;

class PermissionRetryCallback implements u {
    final PermissionDialogOpener parent;

    PermissionRetryCallback(PermissionDialogOpener parent) {
        this.parent = parent;
    }

    @Override
    public void a(a_2 dialog) {
        // Asks again for exactly the permissions the dialog listed.
        SlidingMenuActivity.requestPermissions(parent.owner, parent.permissions);
    }
}
