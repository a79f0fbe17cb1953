/*
 * Logs a donate event tagged as coming from the about page. It then opens whatever donate activity
 * class AppBase supplies.
 */
package org.welsalor.base.activity.common;

import android.view.View;

import org.welsalor.base.AppBase;

class DonateClickListener implements View.OnClickListener {

    private final AboutPage owner;

    DonateClickListener(AboutPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.logEvent("donate", "from", "about");
        owner.startActivity3(AppBase.getInstance().getDonateActivityClass());
    }
}
