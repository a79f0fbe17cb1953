/*
 * Completes a logout. A failure is only logged and leaves the stored user in place. On success it
 * posts a SettingItemW event, clears the user, resets both setting-sync preferences and closes
 * AccountPage with a toast.
 */
package org.welsalor.base.activity.common;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.http.core.NewHttpListener;
import org.welsalor.base.http.core.Result;
import org.welsalor.base.http.result.User;
import org.welsalor.base.setting.SettingItemW;
import org.welsalor.base.util.CommonUtils;

final class LogoutResultListener implements NewHttpListener<User> {

    private final LogoutConfirmListener owner;

    LogoutResultListener(LogoutConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(Result<User> r) {
        CommonUtils.logError(this, r.getMessage());
    }

    @Override
    public void onSuccess(Result<User> r) {
        AppBase.getInstance().postEvent(new SettingItemW());
        AppConfig.getInstance().setUser((User) null);
        AppConfig.getInstance().putLongPref("setting_sync_time", -1L);
        AppConfig.getInstance().putBooleanPref("setting_synced_before", false);
        // owner.owner.owner walks LogoutConfirmListener, then LogoutClickListener, then
        // AccountPage.
        owner.owner.owner.finishWithAnimation();
        SlidingMenuActivity.showToast(R.string.logout_success);
    }
}
