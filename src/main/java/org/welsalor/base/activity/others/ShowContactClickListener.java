package org.welsalor.base.activity.others;

import android.view.View;

import org.welsalor.base.AppBase;

class ShowContactClickListener implements View.OnClickListener {
    final FeedbackPage feedbackActivity;

    ShowContactClickListener(FeedbackPage activity) {
        this.feedbackActivity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Opens getAboutClass. This link is only shown outside quiet hours.
        this.feedbackActivity.startActivity3(AppBase.getInstance().getAboutClass());
    }
}
