/*
 * Asks for confirmation with the delete-selected message; only the dialog's click listener,
 * DeleteSelectedConfirmListener, then deletes the ids flagged true in itemsToDelete.
 */
package org.welsalor.base.activity.list;

import android.view.View;

import org.welsalor.base.R;

class DeleteSelectedClickListener implements View.OnClickListener {
    final ActivityMenu menu;

    DeleteSelectedClickListener(ActivityMenu m) {
        menu = m;
    }

    @Override
    public void onClick(View v) {
        menu.showDialog2(menu.getString2(R.string.msg_delete_selected), new DeleteSelectedConfirmListener(this));
    }
}
