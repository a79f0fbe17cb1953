package org.welsalor.backup;

import android.app.Activity;
import android.content.Context;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.hook.ActivityProvider;

/**
 * Plugs the backup module into the host. It supplies BackupService as main class,
 * BackupSettingActivity as page, BackupListMenu as menu and UserNetworkRestoreActivity as
 * settings class.
 */
public class BackupModuleFactory implements ActivityProvider{
    @Override
    public Class getBackupServiceClass() {
        return BackupService.class;
    }

    @Override
    public SlidingMenuActivity getPageConfig(Activity activity) {
        return new BackupSettingActivity(activity);
    }

    @Override
    public void initProvider(Context context) {
        // BackupHelper's shared preferences are cleared every time the provider is initialized.
        BackupHelper.clearSharedPreferences(context);
    }

    @Override
    public ActivityMenu getMenu(Activity activity) {
        return new BackupListMenu(this, activity);
    }

    @Override
    public Class getRestoreActivityClass(Activity activity) {
        return UserNetworkRestoreActivity.class;
    }

}
