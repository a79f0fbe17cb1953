/*
 * Alert button handler that opens the restore activity through the outer listener's page. The
 * button index is ignored, so any button routed here starts the restore.
 */
package org.welsalor.base.activity.settings2;

import android.content.DialogInterface;

import org.welsalor.base.AppBase;

class RestoreConfirmListener implements DialogInterface.OnClickListener {
    final RestoreClickListener parent;
    RestoreConfirmListener(RestoreClickListener restoreClickListener) {
        parent = restoreClickListener;
    }
    
    public void onClick( DialogInterface dialog, int which )
    {
        parent.page.startActivity3(AppBase.getInstance().getRestoreActivityClass(parent.page.getActivity()));
    }
}
