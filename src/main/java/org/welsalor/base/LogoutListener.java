/*
 * Logout action: clears the stored login preference, posts a LogoutEvent, then resets sync state
 * on a new thread through SyncInitTask.
 */
package org.welsalor.base;

import org.welsalor.base.setting.LogoutEvent;

class LogoutListener implements AppBase.Action {
    final AppBase parent;

    LogoutListener(AppBase parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppConfig.getInstance().putStringPref("setting_user_login", null);
        parent.postEvent(new LogoutEvent());
        new Thread(new SyncInitTask(this)).start();
    }
}
