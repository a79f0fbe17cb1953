/*
 * Handles the auto sync switch. Turning it on requests offers with a SyncOfferCallback, which
 * later sets the switch and the wifi-only row. Turning it off hides the wifi-only row at once.
 */
package org.welsalor.base.activity.settings2;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.editor.FormItem;

class SyncToggleListener implements FormItem.ValueChangeListener {
    final SyncSettingsPage page;
    SyncToggleListener(SyncSettingsPage syncSettingsPage) {
        page = syncSettingsPage;
    }
    
    public void onValueChanged( FormItem item, Object oldValue, Object newValue )
	{
		if( page.autoSyncItem.getValue() )
		{
			AppBase.getInstance().createResultHandler(R.string.sync_auto, null, true, true)
					.requestOffers(page.getActivity(), 30, new SyncOfferCallback(this));
		}
		else
		{
			page.applySyncState();
		}
	}
}
