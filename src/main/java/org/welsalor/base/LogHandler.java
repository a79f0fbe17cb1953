/*
 * Handler that shows each message's obj, cast to String, as a short toast, but only while AppBase
 * reports debugging enabled.
 */
package org.welsalor.base;

import android.os.Handler;
import android.os.Message;

class LogHandler extends Handler {
	final LogService service;

	LogHandler(LogService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (AppBase.getInstance().isDebugEnabled())
			AppBase.getInstance().showShortToastText((String) msg.obj);
	}
}
