package org.welsalor.gdbase.activity;

import android.view.View;

/**
 * Sends a tap on the action bar title to the owning list activity helper's openHome, reading
 * activityHelper when clicked.
 */
class ListTitleClickListener implements View.OnClickListener {
    final ListEmptyViewActivity activity;

    ListTitleClickListener(ListEmptyViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityHelper.openHome();
    }
}
