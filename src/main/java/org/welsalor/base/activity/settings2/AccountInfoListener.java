/*
 * Click handler that passes each click straight to its page's startVerify with argument 1.
 */
package org.welsalor.base.activity.settings2;

import android.view.View;

class AccountInfoListener implements View.OnClickListener {
    final SettingsItemsPage page;
    AccountInfoListener(SettingsItemsPage settingsItemsPage) {
        page = settingsItemsPage;
    }
    
    public void onClick( View v )
	{
		page.startVerify(1);
	}
}
