/*
 * Cancel handler for BaseListActivity's delete confirmation. It leaves the selected row and
 * pending state untouched.
 */
package org.welsalor.base.activity.list;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final BaseListActivity owner;

    DeleteCancelListener(BaseListActivity baseListActivity) {
        this.owner = baseListActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
