/*
 * Opens the page given by getRouteClass25 through the owner's startActivity2. The intent carries
 * the boolean extra _ignore_update_ set to true, for that page to read.
 */
package org.welsalor.base.activity.list;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppBase;

class IgnoreUpdateClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    IgnoreUpdateClickListener(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), AppBase.getInstance().getRouteClass25());
        intent.putExtra("_ignore_update_", true);
        owner.startActivity2(intent);
    }
}
