/*
 * Menu handler that passes the owner's activity to AppBase.openFeedback, which decides how the
 * feedback page opens.
 */
package org.welsalor.base.activity.list;

import android.view.View;

import org.welsalor.base.AppBase;

/**
 * Opens the feedback page.
 */
class FeedbackClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    FeedbackClickListener(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void onClick(View v) {
        AppBase.getInstance().openFeedback(owner.getActivity());
    }
}
