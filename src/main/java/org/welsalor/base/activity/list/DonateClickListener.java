/*
 * Menu handler that opens the donate page named by AppBase through startActivity3. It then records
 * a donate event tagged as coming from the menu.
 */
package org.welsalor.base.activity.list;

import android.view.View;

import org.welsalor.base.AppBase;

class DonateClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    DonateClickListener(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity3(AppBase.getInstance().getDonateActivityClass());
        owner.logEvent("donate", "from", "menu");
    }
}
