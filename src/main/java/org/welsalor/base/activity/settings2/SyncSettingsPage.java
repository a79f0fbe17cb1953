/*
 * Sync settings screen with an auto sync switch and a wifi-only switch that is visible only while
 * auto sync is on. SyncToggleListener and SyncOfferCallback call applySyncState after changes, and
 * removeBackgroundListener calls it too so the row matches the switch.
 */
package org.welsalor.base.activity.settings2;

import android.app.Activity;
import android.content.Intent;

import org.welsalor.base.R;
import org.welsalor.base.editor.SwitchItem;

public class SyncSettingsPage extends SettingsItemsPage
{
	SwitchItem autoSyncItem;
	private SwitchItem wifiOnlyItem;

	public SyncSettingsPage( Activity context )
	{
		super(context);
	}

	final void applySyncState()
	{
		if( autoSyncItem.getValue() )
		{
			wifiOnlyItem.show();
		}
		else
		{
			wifiOnlyItem.hide();
		}
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPrepareItems()
	{
		super.onPrepareItems();
		autoSyncItem = addSwitchItem(R.string.sync_auto);
		autoSyncItem.setPreferedValueKey("setting_auto_sync");
		// Unlike the security page, no PreferenceChangeCallback is attached here, so no stat is
		// recorded for this switch.
		autoSyncItem.addValueChangeListener(new SyncToggleListener( this));

		wifiOnlyItem = addSwitchItem(R.string.sync_only_wifi);
		wifiOnlyItem.setPreferedValueKey("setting_auto_sync_wifi");
	}

	@Override
	protected void removeBackgroundListener()
	{
		super.removeBackgroundListener();
		applySyncState();
	}
}
