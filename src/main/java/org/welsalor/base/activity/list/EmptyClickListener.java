/*
 * Click handler with an empty body, so a click on its view is handled without any effect.
 */
package org.welsalor.base.activity.list;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    EmptyClickListener(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
