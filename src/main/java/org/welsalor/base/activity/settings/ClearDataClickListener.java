/*
 * Debug menu button that shows a "clear?" alert; the database is cleared only when
 * ClearDataConfirmListener receives a press from that alert.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AppBase;

class ClearDataClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    ClearDataClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        AppBase.getInstance().showSimpleAlert(this.host.getActivity(), "clear?", new ClearDataConfirmListener(this));
    }
}
