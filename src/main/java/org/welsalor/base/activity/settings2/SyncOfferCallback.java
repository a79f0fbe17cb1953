/*
 * Task passed to the offers request when auto sync is switched on. run sets the auto sync switch
 * on, onFinished sets it off, and both then show or hide the wifi-only row to match.
 */
package org.welsalor.base.activity.settings2;

import org.welsalor.base.BaseTask;

class SyncOfferCallback extends BaseTask
{
	final SyncToggleListener parent;
	SyncOfferCallback(SyncToggleListener syncToggleListener) {
		parent = syncToggleListener;
	}
	
	@Override
	public void run()
	{
		parent.page.autoSyncItem.setInputValue(true);
		parent.page.applySyncState();
	}

	@Override
	public void onFinished()
	{
		super.onFinished();
		parent.page.autoSyncItem.setInputValue(false);
		parent.page.applySyncState();
	}
}
