/*
 * Passes a newly registered user's id to BaseDao.initSyncUid. UserRegisterListener starts it on
 * its own thread, so the call runs off the callback's thread.
 */
package org.welsalor.base.activity.common;

import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.http.result.User;

class SyncUidAfterRegisterRunnable implements Runnable {

	private final UserRegisterListener listener;
	private final User user;

	SyncUidAfterRegisterRunnable(UserRegisterListener listener, User user) {
		this.listener = listener;
		this.user = user;
	}

	@Override
	public void run() {
		BaseDao.me().initSyncUid(user.getId());
	}
}
