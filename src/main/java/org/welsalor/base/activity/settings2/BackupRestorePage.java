/*
 * Settings screen with rows for backup and local restore. When isCrashReportEnabled is true, it
 * also adds a network restore row and a tips label. Results from launched screens arrive in
 * onActivityResult, which lets the parent class handle them first. It then opens a follow-up
 * screen only for OK results with request code 771 or 773.
 */
package org.welsalor.base.activity.settings2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.editor.PlainItem;

public class BackupRestorePage extends SettingsItemsPage
{
	/**
	 * Stays null unless the network restore rows were added, which is why removeBackgroundListener
	 * checks it before recoloring.
	 */
	private PlainItem restoreItem;

	public BackupRestorePage( Activity context )
	{
		super( context );
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// Runs first so the parent still handles its own request code; the two checks below act
		// only on OK results.
		super.onActivityResult(requestCode, resultCode, data);
		if( resultCode == Activity.RESULT_OK && requestCode == 771 )
		{
			startActivity3(AppBase.getInstance().getRestoreActivityClass(getActivity()));
		}
		if( resultCode == Activity.RESULT_OK && requestCode == 773 )
		{
			startActivity3(AppBase.getInstance().getBackupPageResultActivityClass());
		}
	}

	@Override
	protected void onPrepareItems()
	{
		super.onPrepareItems();
		openPage(R.string.backup, AppBase.getInstance().getBackupPageResultActivityClass());
		openPage(R.string.restore_local, AppBase.getInstance().getBackupListClass());
		if( AppBase.getInstance().isCrashReportEnabled() )
		{
			addClickItem(R.string.restore_network, true, new RestoreClickListener( this));
			ensureInputGroup();
			// The label is kept in restoreItem so removeBackgroundListener can later turn its text
			// red.
			restoreItem = addLabelItem(R.string.network_backup_over_tips);
		}
	}

	@Override
	protected void removeBackgroundListener()
	{
		super.removeBackgroundListener();
		if( restoreItem != null )
			restoreItem.setLabelColor( Color.RED );
	}
}
