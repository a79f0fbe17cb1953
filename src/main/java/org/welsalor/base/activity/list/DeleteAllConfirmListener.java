/*
 * When the delete-all dialog reports a click, this creates a DeleteAllTask on the menu reached
 * through the parent listener and executes it. The button index in which is not checked.
 */
package org.welsalor.base.activity.list;

import android.content.DialogInterface;

class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    final DeleteAllClickListener parent;

    DeleteAllConfirmListener(DeleteAllClickListener p) {
        parent = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityMenu.DeleteAllTask task = parent.menu.new DeleteAllTask();
        task.execute(new Void[0]);
    }
}
