/*
 * Repair work for the data repair page. run resets the sync id and the last sync update date
 * through BaseDao, and onDone then requests a sync and broadcasts a category update.
 */
package org.welsalor.base.activity.others;

import org.welsalor.base.activity.list.ActivityHelper;
import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.AppBase;

class RepairDataTask extends ActivityHelper.Task {
    final RepairDataClickListener clickListener;

    RepairDataTask(RepairDataClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // org.welsalor.base.activity.list.ActivityHelper.Task
    protected void run() {
        BaseDao.me().initSyncId();
        BaseDao.me().initSyncLastUpdateDate();
    }

    @Override // org.welsalor.base.activity.list.ActivityHelper.Task
    protected void onDone() {
        // The parent's completion step runs before the sync request.
        super.onDone();
        AppBase.getInstance().requestSync();
        AppBase.getInstance().broadcastCategoryUpdate();
    }
}
