/*
 * Reacts to a restore request. A failure calls the delegate's onRestoreFailed, while success shows
 * a waiting message and starts a new thread running RestoreTask, so the download runs off the
 * callback's thread.
 */
package org.welsalor.backup;

import org.welsalor.base.http.core.AbstractHttpListener;
import org.welsalor.base.http.core.BaseHttpResult;

class RestoreRequestListener extends AbstractHttpListener {
	final UserNetworkRestoreActivity.UserNetworkRestoreDelegate controller;

    RestoreRequestListener(UserNetworkRestoreActivity.UserNetworkRestoreDelegate controller) {
        this.controller = controller;
    }

    @Override
	public void onFailed(BaseHttpResult result) {
		super.onFailed(result);
        controller.onRestoreFailed();
	}

	@Override
	public void onSuccess(Object result) {
        controller.showProgress(controller.getString2(R.string.restore_waiting));
		Thread thread = new Thread(new RestoreTask(this));
		thread.start();
	}
}
