/*
 * Click handler that opens the feedback flow through AppBase, passing the page's activity.
 */
package org.welsalor.base.activity.settings2;

import android.view.View;

import org.welsalor.base.AppBase;

class FeedbackListener implements View.OnClickListener {
    final SettingsItemsPage page;
    FeedbackListener(SettingsItemsPage settingsItemsPage) {
        page = settingsItemsPage;
    }
    
    public void onClick( View v )
	{
		AppBase.getInstance().openFeedback(page.getActivity());
	}
}
