/*
 * Click handler that asks AppBase to check for an update from the page's activity, passing true as
 * the second argument on every click.
 */
package org.welsalor.base.activity.settings2;

import android.view.View;

import org.welsalor.base.AppBase;

class CheckUpdateListener implements View.OnClickListener {
    final SettingsItemsPage page;
    CheckUpdateListener(SettingsItemsPage settingsItemsPage) {
        page = settingsItemsPage;
    }
    
    public void onClick( View v )
	{
		AppBase.getInstance().checkForUpdate(page.getActivity(), true);
	}
}
