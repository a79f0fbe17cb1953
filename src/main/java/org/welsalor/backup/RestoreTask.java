/*
 * Runnable that downloads the backup for the user id in the "_user_id_" extra, reaching the
 * delegate through the listener that created it.
 */
package org.welsalor.backup;

class RestoreTask implements Runnable {
    final RestoreRequestListener listener;

    RestoreTask(RestoreRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BackupHelper.getInstance().downloadBackup(
                listener.controller.getExtras2().getLong("_user_id_"),
                listener.controller.getAppContext(),
                listener.controller.handler);
    }
}
