package org.welsalor.base.activity.settings;

import org.welsalor.base.activity.list.BaseActivity;
import org.welsalor.base.dao.BaseDao;

class SyncUpdateTask extends BaseActivity.Task {
    final UpdateConfirmListener parent;

    SyncUpdateTask(UpdateConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    protected void run() {
        BaseDao.me().updateSyncLastUpdateDate();
    }
}
