/*
 * Handles a two-item choice dialog for a file. Index 0 opens the file with ACTION_VIEW and index 1
 * shares it with ACTION_SEND. Both use the application/msexcel type and a URI from FileUriHelper.
 * If canHandleIntent rejects the intent, a short toast is shown instead, any other index does
 * nothing, and the dialog is dismissed in every case.
 */
package org.welsalor.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.welsalor.base.util.FileUriHelper;

class FileActionClickListener implements DialogInterface.OnClickListener {
    final AppBase offers;
    final Activity activity;
    final File file;

    FileActionClickListener(AppBase offers, Activity activity, File file) {
        this.offers = offers;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = FileUriHelper.getUriForFile(activity, file);
            intent.setDataAndType(
                    uri,
                    "application/msexcel");
            // Without this check, startActivity would throw ActivityNotFoundException when no
            // installed app accepts the intent.
            if (!AppBase.getInstance().canHandleIntent(intent)) {
                offers.showShortToastRes(R.string.no_app_for_open);
            } else {
                activity.startActivity(intent);
            }
        } else if (which == 1) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("application/msexcel");
            Uri uri = FileUriHelper.getUriForFile(activity, file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            if (!AppBase.getInstance().canHandleIntent(intent)) {
                offers.showShortToastRes(R.string.no_app_for_send);
            } else {
                activity.startActivity(intent);
            }
        }

        // Runs after either branch or an unmatched index, so the dialog always closes.
        dialog.dismiss();
    }
}
