/*
 * Handles the feedback-reply response. It saves every returned feedback through FeedbackDao, and
 * if any of them is a reply it turns polling off and posts an event.
 */
package org.welsalor.base.other;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.FeedbackDao;
import org.welsalor.base.event.NewFeedbackEvent;
import org.welsalor.base.http.core.AbstractHttpListener;
import org.welsalor.base.http.result.Feedback;
import org.welsalor.base.http.result.FeedbackListHttpResult;

class FeedbackListener extends AbstractHttpListener {
	final AppServerSync owner;

	FeedbackListener(AppServerSync owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result) {
		super.onSuccess(result);
		FeedbackListHttpResult fr = (FeedbackListHttpResult) result;

		// A null list saves nothing and posts no event.
		if (fr.feedbacks != null) {
			boolean hasReply = false;
			for (Feedback feedback : fr.feedbacks) {
				// A getIsReply of 1 marks a reply. The flag only needs setting once, but the loop
				// keeps going so every item is still saved.
				if (feedback.getIsReply() == 1 && !hasReply ) {
					hasReply = true;
				}
				FeedbackDao.me().save(feedback);
			}
			// On a reply, automatic polling is switched off and one NewFeedbackEvent is posted
			// per response.
			if (hasReply) {
				AppConfig.getInstance().putBooleanPref("setting_check_feedback", false);
				AppBase.getInstance().postEvent(new NewFeedbackEvent());
			}
		}
	}
}
