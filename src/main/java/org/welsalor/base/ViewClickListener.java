/*
 * On click, notifies the activity's updateListener when one is set and always resets its
 * feedbackCount to zero.
 */
package org.welsalor.base;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
    final AppBase activity;

    ViewClickListener(AppBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.updateListener != null) {
            activity.updateListener.onUpdate();
        }
        activity.feedbackCount = 0;
    }
}
