/*
 * After the base receiver's own handling, passes the received context to the ScheduleManager
 * singleton via attachContext.
 */
package org.welsalor.dsw.core;

import android.content.Context;
import android.content.Intent;

import org.welsalor.base.BaseReceiver;

public class DSStartupReceiver extends BaseReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        ScheduleManager.getInstance().attachContext(context);
    }
}
