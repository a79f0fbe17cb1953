package org.welsalor.base.http.core;

/** Callback of a NewHttpManager request, called on the main thread. */
public interface NewHttpListener<T> {
	void onSuccess(Result<T> result);

	void onFailed(Result<T> result);
}
