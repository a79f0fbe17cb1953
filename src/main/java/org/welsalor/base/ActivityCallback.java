/*
 * Action that, when run, calls offers.onPlatformEvent with the stored activity and the retry limit
 * read from offers at that moment.
 */
package org.welsalor.base;

import android.app.Activity;

class ActivityCallback implements AppBase.Action {
    final AppBase offers;
    final Activity activity;

    ActivityCallback(AppBase offers, Activity activity) {
        this.offers = offers;
        this.activity = activity;
    }

    @Override
    public void run() {
        offers.onPlatformEvent(activity, offers.getRetryLimit());
    }
}
