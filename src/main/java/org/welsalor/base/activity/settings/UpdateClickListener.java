/*
 * Shows an "Update?" alert from the debug menu. Confirming it goes to UpdateConfirmListener, which
 * runs SyncUpdateTask through the debug menu's runTask.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AppBase;

class UpdateClickListener implements View.OnClickListener {
    final DebugMenuActivity owner;

    UpdateClickListener(DebugMenuActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        AppBase.getInstance().showSimpleAlert(owner.getActivity(), "Update?",
                new UpdateConfirmListener(this));
    }
}
