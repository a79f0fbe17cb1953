/*
 * Click handler that stores 1 under the "setting_server_url" int preference and then opens the
 * restore activity for the page's activity.
 */
package org.welsalor.base.activity.settings2;

import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;

class ServerUrlListener implements View.OnClickListener {
    final SettingsItemsPage page;
    ServerUrlListener(SettingsItemsPage settingsItemsPage) {
        page = settingsItemsPage;
    }
    
    public void onClick( View v )
	{
		AppConfig.getInstance().putIntPref("setting_server_url", 1);
		page.startActivity3(AppBase.getInstance().getRestoreActivityClass(page.getActivity()));
	}
}
