/*
 * Leaves selection mode through resetSelectMode, which hides the four action buttons and refreshes
 * the list.
 */
package org.welsalor.base.activity.list;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ActivityMenu menu;

    FinishClickListener(ActivityMenu m) {
        menu = m;
    }

    @Override
    public void onClick(View v) {
        menu.resetSelectMode();
    }
}
