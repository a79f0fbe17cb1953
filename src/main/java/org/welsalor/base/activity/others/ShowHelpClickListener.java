/*
 * Click handler for the help link in the feedback page footer; it opens the help list page through
 * the page's startActivity3.
 */
package org.welsalor.base.activity.others;

import android.view.View;

import org.welsalor.base.AppBase;

class ShowHelpClickListener implements View.OnClickListener {
    final FeedbackPage feedbackActivity;

    ShowHelpClickListener(FeedbackPage activity) {
        this.feedbackActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens getHelpListClass. The link shows while flag_enter_help is unset.
        this.feedbackActivity.startActivity3(AppBase.getInstance().getHelpListClass());
    }
}
