/*
 * Menu handler that opens the help list class named by AppBase, through the owner's startActivity2
 * rather than a direct startActivity.
 */
package org.welsalor.base.activity.list;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppBase;

class HelpClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    HelpClickListener(SlidingMenuActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The Intent uses the owner's activity as its context.
        owner.startActivity2(new Intent(owner.getActivity(), AppBase.getInstance().getHelpListClass()));
    }
}
