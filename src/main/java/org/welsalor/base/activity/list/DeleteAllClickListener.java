/*
 * Asks for confirmation with the delete-all message; only the dialog's click listener,
 * DeleteAllConfirmListener, then starts the background deletion of every row.
 */
package org.welsalor.base.activity.list;

import android.view.View;

import org.welsalor.base.R;

class DeleteAllClickListener implements View.OnClickListener {
    final ActivityMenu menu;

    DeleteAllClickListener(ActivityMenu m) {
        menu = m;
    }

    @Override
    public void onClick(View v) {
        menu.showDialog2(menu.getString2(R.string.msg_delete_all), new DeleteAllConfirmListener(this));
    }
}
