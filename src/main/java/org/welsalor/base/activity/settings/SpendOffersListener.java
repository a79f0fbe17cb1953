/*
 * Offers-screen button that triggers activity action 20, then calls setupSlidingMenu so the
 * allOffers text shows the value AppBase now returns.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AppBase;

class SpendOffersListener implements View.OnClickListener {
    final OffersActivity owner;

    SpendOffersListener(OffersActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        AppBase.getInstance().onActivityAction(owner.getActivity(), 20);
        owner.setupSlidingMenu();
    }
}
