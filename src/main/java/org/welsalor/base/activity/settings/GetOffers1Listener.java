/*
 * Sends platform event 20 for the offers screen's activity, then calls setupSlidingMenu so the
 * displayed count is read again from AppBase.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AppBase;

class GetOffers1Listener implements View.OnClickListener{
    final OffersActivity owner;

    GetOffers1Listener(OffersActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        AppBase.getInstance().onPlatformEvent(owner.getActivity(), 20);
        owner.setupSlidingMenu();
    }
}
