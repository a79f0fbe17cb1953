/*
 * Answer carrying one Feedback, which stays null when the answer lacks it.
 */
package org.welsalor.base.http.result;

import org.welsalor.base.http.core.BaseHttpResult;

public class FeedbackHttpResult extends BaseHttpResult {
	public Feedback feedback;
}
