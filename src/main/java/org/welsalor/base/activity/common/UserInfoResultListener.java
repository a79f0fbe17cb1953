/*
 * Ends the payment chain. On success it hides the progress, stores the returned user, sets
 * RESULT_OK and closes VipFeePage, which it reaches through UpgradeResultListener,
 * PayCallbackListener and VipFeeSubmitClickListener. On failure it only logs.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;

import org.welsalor.base.AppConfig;
import org.welsalor.base.http.core.NewHttpListener;
import org.welsalor.base.http.core.Result;
import org.welsalor.base.http.result.User;
import org.welsalor.base.util.CommonUtils;

final class UserInfoResultListener implements NewHttpListener<User> {

    private final UpgradeResultListener owner;

    UserInfoResultListener(UpgradeResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(Result<User> result) {
        CommonUtils.logError(this, result.getMessage());
    }

    @Override
    public void onSuccess(Result<User> result) {
        owner.owner.owner.owner.hideProgress();
        // The user is stored before the page finishes, so a page that handles RESULT_OK reads the
        // updated account from AppConfig.
        AppConfig.getInstance().setUser(result.getData());
        owner.owner.owner.owner.setResultCode(Activity.RESULT_OK);
        owner.owner.owner.owner.finishWithAnimation();
    }
}
