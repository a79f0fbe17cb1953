/*
 * Answer carrying a list of Feedback. It has no empty-list getter, so the field stays null when
 * the answer lacks it.
 */
package org.welsalor.base.http.result;

import java.util.List;

import org.welsalor.base.http.core.BaseHttpResult;

public class FeedbackListHttpResult extends BaseHttpResult {
	public List<Feedback> feedbacks;
}
