/*
 * View click listener that starts DownloadService with the stored URL under the "url" extra. The
 * intent is built from the application context, and the service is started through the activity.
 */
package org.welsalor.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.loveplusplus.update.DownloadService;

class DownloadClickListener implements View.OnClickListener {
    final AppBase offers;
    final Activity activity;
    final String url;

    DownloadClickListener(AppBase offers, Activity activity, String url) {
        this.offers = offers;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), DownloadService.class);
        intent.putExtra("url", url);
        activity.startService(intent);
    }
}
