/*
 * Shows an alert whose message fills stable_run_none_msg with the app name. The confirm action is
 * handled by HelpNoneConfirmListener, which is given this listener.
 */
package org.welsalor.base.help;

import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;

class HelpNoneClickListener implements View.OnClickListener {
	final HelpListPage activity;
	
	HelpNoneClickListener(HelpListPage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppBase.getInstance().showAlertWithClick(activity.getActivity(), activity.getStringFormatted(R.string.stable_run_none_msg, new Object[] { activity.getString2(R.string.app_name) }), new HelpNoneConfirmListener(this));
	}
}
