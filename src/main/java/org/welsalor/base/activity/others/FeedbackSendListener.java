/*
 * Handles a successful feedback send. It updates the read or check state depending on whether sync
 * is disabled, stores the returned feedback and then calls the page's logout.
 */
package org.welsalor.base.activity.others;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.FeedbackDao;
import org.welsalor.base.http.core.AbstractHttpListener;
import org.welsalor.base.http.result.FeedbackHttpResult;

class FeedbackSendListener extends AbstractHttpListener {
    final FeedbackPage feedbackActivity;

    FeedbackSendListener(FeedbackPage activity) {
        this.feedbackActivity = activity;
    }

    @Override // org.welsalor.base.http.core.AbstractHttpListener
    public void onSuccess(Object response) {
        super.onSuccess(response);
        // With sync disabled, the page's app and device items are marked read; otherwise
        // setting_check_feedback is set to true.
        if (AppBase.getInstance().isSyncDisabled()) {
            FeedbackDao.me().updateRead(this.feedbackActivity.appId, this.feedbackActivity.deviceId);
        } else {
            AppConfig.getInstance().putBooleanPref("setting_check_feedback", true);
        }
        // The response must be a FeedbackHttpResult, or this cast throws.
        FeedbackHttpResult result = (FeedbackHttpResult) response;
        FeedbackDao.me().save(result.feedback);
        this.feedbackActivity.logout();
    }
}
