package org.welsalor.base.help;

import android.app.Activity;
import android.view.View;

/**
 * Closes the help content with RESULT_OK, which also closes the help list that opened it.
 */
class HelpOkClickListener implements View.OnClickListener {
	final HelpContentPage activity;

	HelpOkClickListener(HelpContentPage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getActivity().setResult(Activity.RESULT_OK);
		activity.finishWithAnimation();
	}
}
