package org.welsalor.base.activity.list;

import android.view.View;

import org.welsalor.base.AppBase;

/**
 * Opens the feedback page.
 */
class HomeClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    HomeClickListener(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void onClick(View v) {
        AppBase.getInstance().openFeedback(owner.getActivity());
    }
}
