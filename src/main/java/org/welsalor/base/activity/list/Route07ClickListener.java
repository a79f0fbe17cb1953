/*
 * Click handler held by a SlidingMenuActivity. The owner supplies the activity that builds the
 * intent and the startActivity2 call that launches it.
 */
package org.welsalor.base.activity.list;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppBase;

/**
 * Opens the page given by getConfigClass with no extras.
 */
class Route07ClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    Route07ClickListener(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), AppBase.getInstance().getConfigClass());
        owner.startActivity2(intent);
    }
}
