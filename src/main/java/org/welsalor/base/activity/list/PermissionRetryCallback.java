/*
 * When PermissionDialogOpener's help dialog is dismissed, asks the opener's owner to request the
 * opener's permissions again, reading both from the parent's fields.
 */
package org.welsalor.base.activity.list;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;

class PermissionRetryCallback implements OnDismissListener {
    final PermissionDialogOpener parent;

    PermissionRetryCallback(PermissionDialogOpener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogPlus dialog) {
        parent.owner.requestPermissions(parent.permissions);
    }
}
