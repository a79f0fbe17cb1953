/*
 * Debug menu button that lists AppServerSync's parameter names. The same array goes to the dialog
 * and to ListItemSelectListener, so a tapped index maps back to its name.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.other.AppServerSync;

class ListSelectClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    ListSelectClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        String[] names = AppServerSync.getInstance().getParamNames();
        AppBase.getInstance().showListDialog(this.host.getActivity(), R.string.please_select, names, new ListItemSelectListener(this, names));
    }
}
