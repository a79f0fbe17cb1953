/*
 * Handles taps in HelpActivity's list, reading the tapped AppBase.HelpItem from the shared
 * adapter. The three checks are independent, so one item can show a message, open its target page
 * and open the help text page all at once.
 */
package org.welsalor.base.help;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import org.welsalor.base.AppBase;

class HelpItemClickListener implements AdapterView.OnItemClickListener {
	final HelpActivity activity;
	final HelpActivity.HelpAdapter adapter;

	HelpItemClickListener(HelpActivity activity, HelpActivity.HelpAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppBase.HelpItem hi = (AppBase.HelpItem) adapter.getItem(position);
		// A null or empty subtitle means no message is shown.
		if (!TextUtils.isEmpty(hi.subtitle)) {
			AppBase.getInstance().showHelpMessage(activity.getActivity(), hi.subtitle);
		}
		if (hi.targetClass != null) {
			Intent intent = new Intent(activity.getAppContext(), hi.targetClass);
			// The target page gets only the title, under "_title_".
			intent.putExtra("_title_", hi.title);
			activity.startActivity2(intent);
		}
		if (hi.content != null) {
			Intent intent = new Intent(activity.getAppContext(), AppBase.getInstance().getHelpTextActivityClass());
			// Sent under the same keys that HelpDetailFragment reads.
			intent.putExtra("_content_", hi.content);
			intent.putExtra("_title_", hi.title);
			activity.startActivity2(intent);
		}
	}
}
