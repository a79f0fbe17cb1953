/*
 * Calls CommonUtils.initBorner with the receiving context on each broadcast. handleAction forwards
 * to AppBase.handleBroadcast without reading the action string.
 */
package org.welsalor.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.welsalor.base.util.CommonUtils;

public class BaseReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
        CommonUtils.initBorner(context);
    }

    protected void handleAction(String action) {
        AppBase.getInstance().handleBroadcast();
    }

}
