/*
 * Records a rating stat and opens the app's store listing by package name. When no app can handle
 * the store link, it opens a web page for the same package instead.
 */
package org.welsalor.base.activity.list;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.welsalor.base.AppBase;

class RateAppClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    RateAppClickListener(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void onClick(View v) {
        AppBase.getInstance().recordStat("give_good_stars");
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=" + owner.getPackageName2()));
        // canHandleIntent is checked first, so startActivity2 is never given the store intent when
        // nothing can handle it.
        if (AppBase.getInstance().canHandleIntent(marketIntent)) {
            owner.startActivity2(marketIntent);
        } else {
            String url = "http://www.appchina.com/app/" + owner.getPackageName2() + "/";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            owner.startActivity2(intent);
        }
    }
}
