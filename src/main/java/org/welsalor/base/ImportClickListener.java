/*
 * Dialog button listener that launches the activity class supplied by offers.getBackupListClass,
 * passing the boolean extra "_import_" as true. The button index is ignored, and the dialog is not
 * dismissed here.
 */
package org.welsalor.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ImportClickListener implements DialogInterface.OnClickListener {
    final AppBase offers;
    final Activity activity;

    ImportClickListener(AppBase offers, Activity activity) {
        this.offers = offers;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, offers.getBackupListClass());
        intent.putExtra("_import_", true);
        activity.startActivity(intent);
    }
}
