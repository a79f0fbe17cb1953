package org.welsalor.base.http.core;

import org.welsalor.base.util.CommonUtils;

/** HttpListener that ignores success and logs failures; subclasses override what they need. */
public abstract class AbstractHttpListener implements HttpListener {
	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailed(BaseHttpResult result) {
		CommonUtils.logError(this, "request failed: " + result.getMessage());
	}
}
