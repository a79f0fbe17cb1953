// Stand-in for loveplusplus UpdateChecker's DownloadService (not served): hands the "url" extra to the system DownloadManager.
package com.loveplusplus.update;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

public class DownloadService extends IntentService {
    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        // Here the system DownloadManager fetches the file; the library's service downloads and
        // installs it itself.
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }
}
