/*
 * After the server accepts the upgrade, requests the user info again so that
 * UserInfoResultListener can store the updated user; a failure is only logged and the chain stops
 * there.
 */
package org.welsalor.base.activity.common;

import org.welsalor.base.http.NewHttpManager;
import org.welsalor.base.http.core.NewHttpListener;
import org.welsalor.base.http.core.Result;
import org.welsalor.base.util.CommonUtils;

final class UpgradeResultListener implements NewHttpListener<Result> {

    final PayCallbackListener owner;

    UpgradeResultListener(PayCallbackListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(Result result) {
        CommonUtils.logError(this, result.getMessage());
    }

    @Override
    public void onSuccess(Result result) {
        NewHttpManager.me().sendUserInfoRequest(new UserInfoResultListener(this));
    }
}
