/*
 * Button handler for the data repair page. Each tap hands a new RepairDataTask to the page's
 * runTaskAsync, with false as the first argument.
 */
package org.welsalor.base.activity.others;

import android.view.View;

class RepairDataClickListener implements View.OnClickListener {
    final DataRepairActivity settingsActivity;

    RepairDataClickListener(DataRepairActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.settingsActivity.runTaskAsync(false, new RepairDataTask(this));
    }
}
