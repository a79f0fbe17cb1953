package org.welsalor.base.help;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppBase;

class HelpSectionClickListener implements View.OnClickListener {

	final HelpListPage activity;
	final HelpListPage.HelpSection section;

	HelpSectionClickListener(HelpListPage activity, HelpListPage.HelpSection section) {
		this.activity = activity;
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getActivity(), AppBase.getInstance().getAlarmHelpContentClass());
		// The "_content_" and "_title_" keys are the ones HelpContentPage reads.
		intent.putExtra("_content_", section.contents);
		intent.putExtra("_title_", section.title);
		// Code 200 makes HelpListPage finish itself when this page returns RESULT_OK.
		activity.getActivity().startActivityForResult(intent, 200);
	}
}
