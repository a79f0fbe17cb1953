/*
 * Menu handler that builds an explicit Intent from the owner's activity and starts it with the
 * owner's startActivity2 rather than through the activity directly.
 */
package org.welsalor.base.activity.list;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppBase;

/**
 * Opens the page given by getDoctorClass with no extras.
 */
class DoctorClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    DoctorClickListener(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), AppBase.getInstance().getDoctorClass());
        owner.startActivity2(intent);
    }
}
