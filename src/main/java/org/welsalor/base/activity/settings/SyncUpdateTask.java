/*
 * Task that UpdateConfirmListener hands to runTask; its run method calls
 * BaseDao.updateSyncLastUpdateDate.
 */
package org.welsalor.base.activity.settings;

import org.welsalor.base.activity.list.ActivityHelper;
import org.welsalor.base.dao.BaseDao;

class SyncUpdateTask extends ActivityHelper.Task {
    final UpdateConfirmListener parent;

    SyncUpdateTask(UpdateConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    protected void run() {
        BaseDao.me().updateSyncLastUpdateDate();
    }
}
