package org.welsalor.gdbase.activity;

import android.view.View;

/**
 * Sends a tap on the action bar title to the owning tab activity helper's openHome, reading
 * activityHelper when clicked.
 */
class TabTitleClickListener implements View.OnClickListener {
    final TabContentActivity activity;

    TabTitleClickListener(TabContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityHelper.openHome();
    }
}
