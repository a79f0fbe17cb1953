/*
 * Base for the settings screens, fixing editor behaviour through overrides: back enabled, no
 * default group, discard only, no forced preference read, and gestures off. getHeaderView returns
 * a vertical layout holding a tinted scroll view above a fixed-height ad area. The scroll view's
 * section view becomes groupAdapter. addSectionHeader writes grey bold titles into that same
 * groupAdapter.
 */
package org.welsalor.base.activity.settings2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.welsalor.base.R;
import org.welsalor.base.activity.editor.EditPage;
import org.welsalor.base.editor.ItemGroup;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.base.view2.ViewPresets;

public class SettingsBasePage extends EditPage
{
	public SettingsBasePage( Activity context )
	{
		super(context);
	}

	protected void addSectionHeader( int titleId )
	{
		ViewPresets.createTextInLayout(getActivity(), groupAdapter).setTextSize12().setBold().setTextRes(titleId)
				.setTextColor2(Color.parseColor("#A1A1A1")).setMarginTop(10).setMarginBottom(8);
		ensureInputGroup();
	}

	@Override
	protected boolean shouldHideSetting()
	{
		return true;
	}

	protected boolean isBackEnabled()
	{
		return true;
	}

	@Override
	protected boolean useDefaultGroup()
	{
		return false;
	}

	@Override
	protected ItemGroup createInputGroup()
	{
		ItemGroup group = super.createInputGroup();
		// -1 as an ARGB int is 0xFFFFFFFF, so each input group gets an opaque white background
		// against the grey-blue scroll view.
		group.setBackgroundColor(-1);
		return group;
	}

	@Override
	protected boolean shouldForceReadPreferred()
	{
		return false;
	}

	@Override
	public View getHeaderView()
	{
		LinearLayout layout = ViewFactory.newLinearLayout(getActivity()).setVertical().matchParent().asLinearLayout();
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		scrollView = createScrollView();
		scrollView.setBackgroundColor(Color.parseColor("#EEF2F7"));
		groupAdapter = addSectionView(scrollView);
		layout.addView(scrollView);
		// ad banner below the settings list
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils
				.dpToPx(getAppContext(), 60));
		// The ad layout is inflated without a parent and sized by params: full width, with a
		// height of 60dp converted to pixels.
		View adsLayout = getInflater().inflate(R.layout.ads_layout, null);
		layout.addView(adsLayout, params);
		return layout;
	}

	@Override
	public void onInit( Bundle b )
	{
		super.onInit(b);
		// Runs after super.onInit, so this is the last gesture setting applied during init.
		setGestureEnabled(false);
	}

	@Override
	protected String getPageName()
	{
		return "setting";
	}

	@Override
	protected boolean isDiscardOnly()
	{
		return true;
	}

}
