/*
 * Passes a logged-in user's id to BaseDao.initSyncUid. UserLoginListener starts it on its own
 * thread, so the call runs off the callback's thread.
 */
package org.welsalor.base.activity.common;

import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.http.result.User;

class SyncUidRunnable implements Runnable {

    private final UserLoginListener listener;
    private final User user;

    SyncUidRunnable(UserLoginListener listener, User user) {
        this.listener = listener;
        this.user = user;
    }

    @Override
    public void run() {
        BaseDao.me().initSyncUid(user.getId());
    }
}
