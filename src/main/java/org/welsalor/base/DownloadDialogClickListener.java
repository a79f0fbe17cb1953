/*
 * Dialog-button counterpart of DownloadClickListener. Whichever button it is attached to starts
 * DownloadService with the stored URL as the "url" extra, and the dialog itself is not dismissed
 * here.
 */
package org.welsalor.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.loveplusplus.update.DownloadService;

class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    final AppBase offers;
    final Activity activity;
    final String url;

    DownloadDialogClickListener(AppBase offers, Activity activity, String url) {
        this.offers = offers;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity.getApplicationContext(), DownloadService.class);
        intent.putExtra("url", url);
        activity.startService(intent);
    }
}
