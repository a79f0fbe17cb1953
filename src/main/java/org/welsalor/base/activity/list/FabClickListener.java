/*
 * Floating add button handler that BaseListActivity sets in list mode 1. A tap opens the add page.
 */
package org.welsalor.base.activity.list;

import android.view.View;

class FabClickListener implements View.OnClickListener {
    final BaseListActivity owner;

    FabClickListener(BaseListActivity baseListActivity) {
        this.owner = baseListActivity;
    }

    @Override
    public void onClick(View v) {
        owner.openAddPage();
    }
}
