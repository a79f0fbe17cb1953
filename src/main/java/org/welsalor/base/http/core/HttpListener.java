package org.welsalor.base.http.core;

/** Callback of a HttpManager request, called on the main thread. */
public interface HttpListener {
	/** result is the parsed answer, a BaseHttpResult subclass. */
	void onSuccess(Object result);

	void onFailed(BaseHttpResult result);
}
