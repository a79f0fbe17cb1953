/*
 * Routes a click on the action bar title to the owning activity helper's openHome, reading
 * activityHelper at click time.
 */
package org.welsalor.gdbase.activity;

import android.view.View;

class GdBaseTitleClickListener implements View.OnClickListener {
    final GdBaseActivity activity;

    GdBaseTitleClickListener(GdBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityHelper.openHome();
    }
}
