/*
 * Click handler that records a stat and opens the app's store listing. It first tries a market:
 * URI built from the page's package name. If no installed app can handle that intent, it opens a
 * web page for the same package instead.
 */
package org.welsalor.base.activity.settings2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.welsalor.base.AppBase;

class CommentAppListener implements View.OnClickListener {
    final SettingsItemsPage page;
    CommentAppListener(SettingsItemsPage settingsItemsPage) {
        page = settingsItemsPage;
    }
    
    public void onClick( View v )
	{
		AppBase.getInstance().recordStat("give_good_stars", new String[0]);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + page.getPackageName2()));
		if( AppBase.getInstance().canHandleIntent(intent) )
		{
			page.startActivity2(intent);
		}
		else
		{
			// no market app installed, fall back to the web store page
			String url = "http://www.appchina.com/app/" + page.getPackageName2() + "/";
			Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			page.startActivity2(it);
		}
	}
}
