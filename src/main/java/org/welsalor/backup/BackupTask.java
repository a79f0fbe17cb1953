/*
 * Runnable that uploads a backup through the shared BackupHelper, passing the delegate's app
 * context and handler so results reach that handler.
 */
package org.welsalor.backup;

class BackupTask implements Runnable {
    final UserNetworkBackupActivity.UserNetworkBackupDelegate controller;

    BackupTask(UserNetworkBackupActivity.UserNetworkBackupDelegate controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        BackupHelper.getInstance().uploadBackup(controller.getAppContext(), controller.handler);
    }
}
