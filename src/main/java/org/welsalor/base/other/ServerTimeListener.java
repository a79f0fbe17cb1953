/*
 * Receives the server system-info reply and passes its time to AppConfig.setServerTimeDiff. A
 * failure only logs the message.
 */
package org.welsalor.base.other;

import org.welsalor.base.AppConfig;
import org.welsalor.base.http.core.NewHttpListener;
import org.welsalor.base.http.core.Result;
import org.welsalor.base.http.result.ServerInfo;
import org.welsalor.base.util.CommonUtils;

class ServerTimeListener implements NewHttpListener<ServerInfo>
{
	final AppServerSync owner;

	ServerTimeListener(AppServerSync owner) {
		this.owner = owner;
	}

	@Override
	public void onFailed(Result<ServerInfo> result) {
		CommonUtils.logError(this, result.getMessage());
	}

	@Override
	public void onSuccess(Result<ServerInfo> result) {
		// A null result or missing data leaves the stored time difference unchanged.
		if (result != null && result.getData() != null) {
			AppConfig.getInstance().setServerTimeDiff(result.getData().getTime());
		}
	}
}
