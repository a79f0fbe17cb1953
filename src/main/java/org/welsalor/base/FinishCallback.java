/*
 * Quit-confirmation callback. A plain confirm does nothing. A confirm with the checkbox state
 * finishes the activity with the slide_out_right exit animation, and when the box was ticked it
 * first sets the quit-confirm-disabled flag in AppConfig.
 */
package org.welsalor.base;

import android.app.Activity;

class FinishCallback implements AppBase.CheckboxCallback {
    final AppBase offers;
    final Activity activity;

    FinishCallback(AppBase offers, Activity activity) {
        this.offers = offers;
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
    }

    @Override
    public void onConfirmedWithCheck(boolean checked) {
        if (checked) {
            AppConfig.getInstance().setQuitConfirmDisabled(true);
        }

        activity.overridePendingTransition(0, R.anim.slide_out_right);
        activity.finish();
    }
}
