/*
 * Debug-menu button that triggers activity action 10 and then rewrites pointsButton with the value
 * getStableRunHowto now returns. It is added only in debug mode, where pointsButton is assigned.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AppBase;

class Spend10Listener implements View.OnClickListener {
    final DebugMenuActivity owner;

    Spend10Listener(DebugMenuActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        AppBase.getInstance().onActivityAction(owner.getActivity(), 10);
        owner.pointsButton.setText("" + AppBase.getInstance().getStableRunHowto(owner.activity));
    }
}
