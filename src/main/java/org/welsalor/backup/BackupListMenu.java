/*
 * A backup list menu that also keeps the factory that created it.
 */
package org.welsalor.backup;

import android.app.Activity;

class BackupListMenu extends BackupListActivityWrapper {
    final BackupModuleFactory factory;

    BackupListMenu(BackupModuleFactory factory, Activity activity) {
        super(activity);
        this.factory = factory;
    }
}
