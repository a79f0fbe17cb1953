/*
 * Click handler for the network restore row. When AppConfig says confirmation is required, it
 * shows an alert whose RestoreConfirmListener starts the restore screen; otherwise it starts that
 * screen immediately.
 */
package org.welsalor.base.activity.settings2;

import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;

class RestoreClickListener implements View.OnClickListener {
    final BackupRestorePage page;
    RestoreClickListener(BackupRestorePage backupRestorePage) {
        page = backupRestorePage;
    }
    
    public void onClick( View v )
	{
		if( AppConfig.getInstance().isConfirmRequired() )
		{
			AppBase.getInstance().showSimpleAlert(page.getActivity(),
                    page.getString2(R.string.network_restore_alert), new RestoreConfirmListener( this));
		}
		else
		{
			page.startActivity3(AppBase.getInstance().getRestoreActivityClass(page.getActivity()));
		}
	}
}
