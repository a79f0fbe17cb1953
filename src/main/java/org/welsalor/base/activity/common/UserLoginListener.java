/*
 * Handles the login reply for UserLoginPage, and both outcomes first hide the progress. Failure
 * logs the message and leaves the page open. Success stores the user, starts uid sync, notifies
 * settings, may trigger a sync and returns RESULT_OK with the page's extras.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.content.Intent;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.http.core.NewHttpListener;
import org.welsalor.base.http.core.Result;
import org.welsalor.base.http.result.User;
import org.welsalor.base.setting.SettingItemV;
import org.welsalor.base.util.CommonUtils;

class UserLoginListener implements NewHttpListener<User> {

    private final UserLoginPage owner;

    UserLoginListener(UserLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(Result<User> result) {
        owner.hideProgress();
        SlidingMenuActivity.infoLog(result.getMessage());
        CommonUtils.logError(this, result.getMessage());
    }

    @Override
    public void onSuccess(Result<User> result) {
        owner.hideProgress();
        User user = result.getData();
        AppConfig.getInstance().setUser(user);
        // initSyncUid runs on a new thread, apart from this callback.
        new Thread(new SyncUidRunnable(this, user)).start();
        SlidingMenuActivity.showToast(R.string.user_login_success);
        AppBase.getInstance().postEvent(new SettingItemV());
        // A sync is triggered only when AppBase reports updates as enabled.
        if (AppBase.getInstance().isUpdateEnabled()) {
            AppBase.getInstance().triggerSync(true);
        }
        Intent intent = new Intent();
        // The page's own extras are copied into the result intent for the caller.
        intent.putExtras(owner.getExtras2());
        owner.setResultWithIntent(Activity.RESULT_OK, intent);
        owner.finishWithAnimation();
    }
}
