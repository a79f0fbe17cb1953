/*
 * Debug menu button that builds an explicit Intent from the host activity to the class
 * AppBase.getDelegateClass returns and starts it through the host's startActivity2.
 */
package org.welsalor.base.activity.settings;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppBase;

class PlatformClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    PlatformClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.host.activity, AppBase.getInstance().getDelegateClass());
        this.host.startActivity2(intent);
    }
}
