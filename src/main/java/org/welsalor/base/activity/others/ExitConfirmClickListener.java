/*
 * Confirm button of the feedback page's leave-with-unsent-text alert. It calls the page's
 * onBackPressed, so the page goes on with its normal back handling.
 */
package org.welsalor.base.activity.others;

import android.content.DialogInterface;

class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    final FeedbackPage feedbackActivity;

    ExitConfirmClickListener(FeedbackPage activity) {
        this.feedbackActivity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.feedbackActivity.onBackPressed();
    }
}
