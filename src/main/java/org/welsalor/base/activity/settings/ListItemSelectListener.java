/*
 * Handles a pick from the server parameter list. The tapped index selects a name from the same
 * array the dialog showed, and that parameter's value from AppServerSync is opened as a URI.
 */
package org.welsalor.base.activity.settings;

import android.content.DialogInterface;

import org.welsalor.base.other.AppServerSync;

class ListItemSelectListener implements DialogInterface.OnClickListener {
    final ListSelectClickListener host;
    final String[] names;

    ListItemSelectListener(ListSelectClickListener listSelectClickListener, String[] strArr) {
        this.host = listSelectClickListener;
        this.names = strArr;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppServerSync.openUri(this.host.host.getActivity(), AppServerSync.getInstance().getParam(this.names[which]));
    }
}
