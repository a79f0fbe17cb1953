/*
 * Confirms a delete from BaseListActivity's dialog.
 */
package org.welsalor.base.activity.list;

import android.content.DialogInterface;

class DeleteOkListener implements DialogInterface.OnClickListener {

    final BaseListActivity owner;

    DeleteOkListener(BaseListActivity baseListActivity) {
        this.owner = baseListActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletes the id recorded when the row was chosen, then closes the dialog and clears
        // pending state.
        owner.onItemDelete(owner.selectedId);
        dialog.dismiss();
        owner.clearPending();
    }
}
