package org.welsalor.backup;

import android.app.Activity;

/**
 * Concrete backup list screen that keeps the factory that created it.
 */
class BackupListActivity2 extends BackupListActivityWrapper {
    final BackupModuleFactory factory;

    BackupListActivity2(BackupModuleFactory factory, Activity activity) {
        super(activity);
        this.factory = factory;
    }
}
