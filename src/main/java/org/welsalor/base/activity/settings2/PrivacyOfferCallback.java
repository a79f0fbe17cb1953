/*
 * Task handed to the offers request when privacy is switched on. run sets the privacy switch on
 * and, if privacy reads on and the user is neither premium nor on trial, clicks the password type
 * picker. onFinished sets the switch off. Both then refresh the dependent rows.
 */
package org.welsalor.base.activity.settings2;

import org.welsalor.base.AppConfig;
import org.welsalor.base.BaseTask;

class PrivacyOfferCallback extends BaseTask
{
	final PrivacyToggleListener parent;
	PrivacyOfferCallback(PrivacyToggleListener privacyToggleListener) {
		parent = privacyToggleListener;
	}
	
	@Override
	public void run()
	{
		parent.page.privacyItem.setInputValue(true);
		if( parent.page.privacyItem.getValue() && !AppConfig.getInstance().isPremiumOrTrial() )
		{
			parent.page.passwordTypeItem.performClick();
		}
		parent.page.applyPrivacyState();
	}

	@Override
	public void onFinished()
	{
		super.onFinished();
		parent.page.privacyItem.setInputValue(false);
		parent.page.applyPrivacyState();
	}
}
