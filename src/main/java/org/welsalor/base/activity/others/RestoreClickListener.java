/*
 * Confirm button of the restore alert: starts the restore activity class that AppBase picks for
 * this activity, with the page's selectedId as the "_user_id_" extra. The pressed button index is
 * not checked.
 */
package org.welsalor.base.activity.others;

import android.content.DialogInterface;
import android.content.Intent;

import org.welsalor.base.AppBase;

class RestoreClickListener implements DialogInterface.OnClickListener {
    final BackupListPage page;

    RestoreClickListener(BackupListPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent it = new Intent(page.getActivity(), AppBase.getInstance().getRestoreActivityClass(page.getActivity()));
        it.putExtra("_user_id_", page.selectedId);
        page.startActivity2(it);
    }
}
