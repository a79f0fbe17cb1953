/*
 * Shows a help text from the "_content_" extra as selectable text inside a scroll view.
 * getHeaderView builds the scroll view and its vertical contentLayout, which setContent then uses.
 * contentLayout is set nowhere else, so getHeaderView must run before onCreate2 calls setContent.
 * Action bar item 0 opens the feedback page.
 */
package org.welsalor.base.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.base.view2.ViewPresets;

public class HelpDetailFragment extends SlidingMenuActivity {
	/**
	 * Assigned only in getHeaderView and null until then.
	 */
	private LinearLayout contentLayout;

	public HelpDetailFragment(Activity activity) {
		super(activity);
	}
	
	@Override
	public void onActionBarItemClick(int position) {
		// Item 0 opens the feedback page; other items do nothing.
		if(position == 0)
			AppBase.getInstance().openFeedback(getActivity());
	}
	
	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
		setTitleRes(R.string.help);
		setContent(getExtras2().getString("_content_"));
	}
	
	/**
	 * contentLayout must already exist. The text is drawn at size 16 with a top margin of 15.
	 */
	public void setContent(String content){
		ViewPresets.createSmallTextInLayout(getAppContext(), contentLayout)
		.setTextStyle(16).setText2(content).setSelectable().matchWidth()
		.matchWidthWrapHeight(contentLayout)
		.setMarginTop(15);
	}
	
	@Override
	public View getHeaderView() {
		ScrollView scroll = ViewFactory.newScrollView(getAppContext()).matchParent().asScrollView();
		
		contentLayout = ViewFactory.newLinearLayout(getAppContext()).setVertical()
		.addTo((ViewGroup) scroll).fitScroll(scroll).asLinearLayout();
		return scroll;
	}

	@Override
	protected String getPageName()
	{
		return "setting";
	}
}
