/*
 * Shows the content items of one help section, received as a serialized list under "_content_".
 * One inflated view is added to the container for each item, in list order. The title comes from
 * "_title_", and the ok button is handled by HelpOkClickListener.
 */
package org.welsalor.base.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.view2.ViewFactory;

public class HelpContentPage extends SlidingMenuActivity {
	public HelpContentPage(Activity activity) {
		super(activity);
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);

		// The cast is unchecked. When the key is missing, getSerializable returns null and no
		// items are drawn.
		ArrayList<HelpListPage.ContentItem> items = (ArrayList<HelpListPage.ContentItem>) getExtras2().getSerializable("_content_");
		if (items != null) {
			for (HelpListPage.ContentItem item : items) {
				View v = getInflater().inflate(R.layout.alarm_help_content_item, null);
				ViewFactory.findTextViewIn(v, R.id.title).setText2(item.title);
				ViewFactory.findTextViewIn(v, R.id.subtitle).setText2(item.subtitle);
				ViewFactory.findImageViewIn(v, R.id.image).setImageResource2(item.imageRes);
				ViewFactory.findTextViewIn(v, R.id.note).setTextOrHide(item.note);
				// Each item's view is added after the ones before it, so the screen keeps the list
				// order.
				ViewFactory.findView(getActivity(), R.id.container).addChild(v);
			}
		}
		ViewFactory.findView(getActivity(), R.id.ok).setOnClickListener(new HelpOkClickListener(this));

		setTitleText(getExtras2().getString("_title_"));
	}
	
}
