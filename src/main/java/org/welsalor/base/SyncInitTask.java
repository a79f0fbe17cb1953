/*
 * Runs after logout on its own thread. It resets the sync id and last update date through BaseDao,
 * then posts a SyncEvent, requests a sync and broadcasts a category update.
 */
package org.welsalor.base;

import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.setting.SyncEvent;

class SyncInitTask implements Runnable {
    final LogoutListener parent;

    SyncInitTask(LogoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        BaseDao.me().initSyncId();
        BaseDao.me().initSyncLastUpdateDate();
        parent.parent.postEvent(new SyncEvent());
        parent.parent.requestSync();
        parent.parent.broadcastCategoryUpdate();
    }
}
