/*
 * Debug menu button that copies AppBase's info text for the app context to the system clipboard
 * and confirms with a copy_success toast.
 */
package org.welsalor.base.activity.settings;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;

class CopyInfoClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    CopyInfoClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        ((ClipboardManager) this.host.getSystemService2("clipboard")).setText(AppBase.getInstance().getInfoText(this.host.getAppContext()));
        // The toast follows setText, so it appears only if the clipboard lookup and setText return
        // without throwing.
        SlidingMenuActivity.showToast(R.string.copy_success);
    }
}
