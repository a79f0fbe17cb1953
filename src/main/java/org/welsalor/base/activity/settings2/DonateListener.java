/*
 * Click handler that opens whatever activity class AppBase returns for donations, through the
 * page's startActivity3.
 */
package org.welsalor.base.activity.settings2;

import android.view.View;

import org.welsalor.base.AppBase;

class DonateListener implements View.OnClickListener {
    final SettingsItemsPage page;
    DonateListener(SettingsItemsPage settingsItemsPage) {
        page = settingsItemsPage;
    }
    
    public void onClick( View v )
	{
		page.startActivity3(AppBase.getInstance().getDonateActivityClass());
	}
}
