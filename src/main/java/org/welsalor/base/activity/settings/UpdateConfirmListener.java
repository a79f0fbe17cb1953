/*
 * Confirm handler for the update alert: it reaches the debug menu through its parent listener and
 * runs a SyncUpdateTask with runTask.
 */
package org.welsalor.base.activity.settings;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateClickListener parent;

    UpdateConfirmListener(UpdateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        parent.owner.runTask(new SyncUpdateTask(this));
    }
}
