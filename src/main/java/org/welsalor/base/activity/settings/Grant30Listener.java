/*
 * Debug-menu button that sends platform event 30 and then rewrites pointsButton with the value
 * getStableRunHowto now returns. It is added only in debug mode, where pointsButton is set.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AppBase;

class Grant30Listener implements View.OnClickListener {
    final DebugMenuActivity owner;

    Grant30Listener(DebugMenuActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        AppBase.getInstance().onPlatformEvent(owner.getActivity(), 30);
        owner.pointsButton.setText("" + AppBase.getInstance().getStableRunHowto(owner.activity));
    }
}
