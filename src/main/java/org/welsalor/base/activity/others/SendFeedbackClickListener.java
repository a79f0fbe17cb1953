/*
 * Send button handler for the bottom input. Each click calls the feedback page's sendFeedback,
 * which checks the text and sends it.
 */
package org.welsalor.base.activity.others;

import android.view.View;

class SendFeedbackClickListener implements View.OnClickListener {
    final FeedbackPage feedbackActivity;

    SendFeedbackClickListener(FeedbackPage activity) {
        this.feedbackActivity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.feedbackActivity.sendFeedback();
    }
}
