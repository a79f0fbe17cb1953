/*
 * Shows an intro as swipeable pages built from the ItemListResult that AppBase returns, each page
 * with a cycling background color and an image. The title and summary of the current item appear
 * in fixed views. onCreate2 loads the data, wires the PagedView, adapter, indicator and
 * IntroPageChangeListener, and shows the start page. Each later page change comes back through
 * showPage. setGestureEnabled is turned off, and both the finish button and the back key record a
 * finish_intro stat.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.other.ItemListResult;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.view.page.PageAdapter;
import org.welsalor.base.view.page.PagedView;
import org.welsalor.base.view2.ViewFactory;

import pers.medusa.circleindicator.widget.CircleIndicator;

public class IntroPage extends SlidingMenuActivity {
	/**
	 * Backgrounds repeat every four pages: page 5 gets index 5 % 4 = 1, the second color.
	 */
	private static int[] pageColors = new int[] { Color.parseColor("#5856D6"), Color.parseColor("#FF9500"),
			Color.parseColor("#007AFF"), Color.parseColor("#FF2D55") };
	private PagedView pagedView;

	/**
	 * Holds -1 until a page has been shown.
	 */
	private int currentPage = -1;
	private PagedView.OnPageChangeListener pageChangeListener = new IntroPageChangeListener(this);
	private IntroPagerAdapter adapter;
	private CircleIndicator pageIndicator;

	public IntroPage(Activity p) {
		super(p);
	}

	/**
	 * Keeps the indicator, currentPage and the title and summary texts on the same item; index
	 * must lie within introData.items.
	 */
	final void showPage(int index) {
		pageIndicator.setActivePage(index);
		currentPage = index;
		ItemListResult.Item item = introData.items.get(index);
		findViewHelper(R.id.title).setText2(item.title);
		findViewHelper(R.id.desc).setText2(item.summary);
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
		// introData must be set before the adapter is built, since getCount and getItem read it.
		introData = AppBase.getInstance().getOtherTask();
		pageIndicator = (CircleIndicator) findViewById2(R.id.pageIndicator);
		pagedView = (PagedView) findViewById2(R.id.pagedView);
		pagedView.setOnPageChangeListener(pageChangeListener);
		adapter = new IntroPagerAdapter();
		pagedView.setAdapter(adapter);
		pageIndicator.setViewPager(pagedView);
		// Clamps a stored page past the end; for example, 5 with three items becomes 2.
		if (currentPage >= adapter.getCount()) {
			currentPage = adapter.getCount() - 1;
		}
		if (currentPage != pagedView.getCurrentPage()) {
			pagedView.setCurrentPage(currentPage);
		}
		showPage(pagedView.getCurrentPage());
		setGestureEnabled(false);
		findViewHelper(R.id.header).setText2(introData.title);
		getTitleBar(R.id.button).setOnClickListener(new IntroFinishClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppBase.getInstance().recordStat("finish_intro", new String[] { "type", "back" });
	}

	class IntroPagerAdapter extends PageAdapter {

		@Override
		public int getCount() {
			return introData.items.size();
		}

		@Override
		public Object getItem(int position) {
			return introData.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout view = ViewFactory.newRelativeLayout(getAppContext())
					.setBackgroundColor(pageColors[position % pageColors.length]).matchParent()
					.setPaddingAll(60)
					.asRelativeLayout();
			// If building the image fails, the error is logged and the page is still returned with
			// only its background.
			try {
				ItemListResult.Item item = (ItemListResult.Item) getItem(position);
				ViewFactory.newImageView(getActivity())
						.loadImage(item.link)
						.addTo((ViewGroup) view)
						.wrapRelative(view)
						.centerHorizontal()
						.setWidth(item.level)
						.setHeight(item.order)
						.setMarginTop(40);
			} catch (Exception e) {
				CommonUtils.logError(this, "failed to show image " + e.getLocalizedMessage());
			}

			return view;
		}

	}

	private ItemListResult introData;
}
