/*
 * Shows stable-run help built by AppBase: a title, content, how-to text, one tappable row per
 * HelpSection, then a last "none" row. A tap on a section opens its content page with request code
 * 200, and this page closes when that page returns RESULT_OK. The "none" row opens a confirmation
 * dialog through HelpNoneClickListener. The nested classes are Serializable so they can be passed
 * in Intent extras.
 */
package org.welsalor.base.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.ArrayList;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.base.view2.ViewPresets;

public class HelpListPage extends SlidingMenuActivity {
	/**
	 * Null until onCreate2 builds it; setupSlidingMenu reads it.
	 */
	private HelpInfo info;
	
	public HelpListPage(Activity activity) {
		super(activity);
	}

	// Close this page once an opened help section returns successfully
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 200 is the request code that HelpSectionClickListener uses. Other codes, or a cancelled
		// result, leave this page open.
		if (requestCode == 200) {
			if (resultCode == Activity.RESULT_OK)
				finishWithAnimation();
		}
	}
	
	@Override
	public void onCreate2(Bundle savedInstanceState){
		super.onCreate2(savedInstanceState);
		// info must be loaded before setupSlidingMenu, which reads it.
		info = AppBase.getInstance().buildStableRunInfo(getAppContext());
		setupSlidingMenu();
		// Marked as viewed as soon as the page is created, whether or not a section is opened.
		AppConfig.getInstance().setStableRunHelpViewed(true);
	}

	/**
	 * Inflates a row for the section, adds it to the container, then adds an image view to the
	 * container after it.
	 */
	protected void shouldHandleEvent(HelpSection section) {
		ViewGroup view = (ViewGroup) getInflater().inflate(R.layout.alarm_help_list_item, null);
		ViewFactory.findTextViewIn(view, R.id.label).setText2(section.label);
		ViewFactory.findView(getActivity(), R.id.container).addChild(view);
		ViewFactory.wrapView(view).setOnClickListener(new HelpSectionClickListener(this, section));
		ViewPresets.createImageInLayout(getActivity(), ViewFactory.findView(getActivity(), R.id.container).asLinearLayout());
	}

	protected void setupSlidingMenu() {
		ViewFactory.findTextView(getActivity(), R.id.title).setText2(info.title);
		ViewFactory.findTextView(getActivity(), R.id.content).setText2(info.content);
		ViewFactory.findTextView(getActivity(), R.id.how_to).setText2(info.howTo);
		// Section rows are added in list order, above the "none" row.
		for (HelpSection section : info.sections) {
			shouldHandleEvent(section);
		}

		// The "none" row is always added, even when there are no sections.
		ViewGroup view = (ViewGroup) getInflater().inflate(R.layout.alarm_help_list_item, null);
		ViewFactory.findTextViewIn(view, R.id.label).setTextRes(R.string.stable_run_none_entry);
		ViewFactory.findView(getActivity(), R.id.container).addChild(view);
		ViewFactory.wrapView(view).setOnClickListener(new HelpNoneClickListener(this));
		ViewPresets.createImageInLayout(getActivity(), ViewFactory.findView(getActivity(), R.id.container).asLinearLayout());
	}
	
	public static class HelpInfo  implements Serializable {
		public String title;
		public String content;
		public String howTo;
		public ArrayList<HelpSection> sections;
	}

	public static class HelpSection implements Serializable {
		public String label;
		public String title;
		public ArrayList<ContentItem> contents;
	}

	public static class ContentItem implements Serializable {
		public String title;
		public String subtitle;
		public int imageRes;
		public String note;
		/**
		 * HelpContentPage does not read this field.
		 */
		public int extra;
	}
}
