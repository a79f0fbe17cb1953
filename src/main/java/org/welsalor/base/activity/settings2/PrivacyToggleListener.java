/*
 * Handles the privacy switch. Turning it on does not change the rows directly; it requests offers
 * with a PrivacyOfferCallback, which later sets the switch and refreshes the dependent rows.
 * Turning it off hides the dependent rows at once.
 */
package org.welsalor.base.activity.settings2;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.editor.FormItem;

class PrivacyToggleListener implements FormItem.ValueChangeListener {
	final SecuritySettingsPage page;
	PrivacyToggleListener(SecuritySettingsPage settingsItemsPage) {
		page = settingsItemsPage;
	}
	
	public void onValueChanged( FormItem item, Object oldValue, Object newValue )
	{
		if( page.privacyItem.getValue() )
		{
			AppBase.getInstance().createResultHandler(R.string.enable_privacy, "offers_enable_privacy",
					false,
					true)
					.requestOffers(page.getActivity(), 30, new PrivacyOfferCallback(this));
		}
		else
		{
			page.applyPrivacyState();
		}
	}
}
