/*
 * When the delete-selected dialog reports a click, this creates a DeleteSelectedTask on the menu
 * reached through the parent listener and executes it. The button index in which is not checked.
 */
package org.welsalor.base.activity.list;

import android.content.DialogInterface;

class DeleteSelectedConfirmListener implements DialogInterface.OnClickListener {
    final DeleteSelectedClickListener parent;

    DeleteSelectedConfirmListener(DeleteSelectedClickListener p) {
        parent = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityMenu.DeleteSelectedTask task = parent.menu.new DeleteSelectedTask();
        task.execute(new Void[0]);
    }
}
