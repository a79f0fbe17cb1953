/*
 * setAdapter rebuilds one equal-width TextView segment per page and selects the clamped initial
 * index; a tap on a segment calls select with that same adapter. select creates a page view the
 * first time its index is chosen, keeps it in pages, swaps it alone into the content frame and
 * then recolours every segment. selected is reset to -1 on each setAdapter, so the first select
 * always goes ahead.
 */
package org.welsalor.base.widget.segmentbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A segmented control (one button per adapter page) above a frame that shows the selected page.
 * Each page view is created once and kept, so its state survives switching segments.
 */
public class SegmentedHost extends LinearLayout {
	private final LinearLayout segmentBar;
	private final FrameLayout content;
	private View[] pages = new View[0];
	/**
	 * -1 means nothing is selected yet; select ignores a request for the index already shown.
	 */
	private int selected = -1;

	public SegmentedHost(Context context) {
		this(context, null);
	}

	public SegmentedHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		segmentBar = new LinearLayout(context);
		addView(segmentBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		content = new FrameLayout(context);
		// Weight 1 with zero height lets the content frame take all the height left under the bar.
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public View getSegmentedControl() {
		return segmentBar;
	}

	public int getSelectedSegment() {
		return selected;
	}

	public void setAdapter(final SegmentPagerAdapter adapter, int initial) {
		segmentBar.removeAllViews();
		content.removeAllViews();
		selected = -1;
		int count = adapter.getPageCount();
		pages = new View[count];
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			final int index = i;
			TextView segment = new TextView(getContext());
			segment.setText(adapter.getPageTitle(i));
			segment.setGravity(Gravity.CENTER);
			segment.setPadding(pad, pad, pad, pad);
			segment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					select(adapter, index);
				}
			});
			segmentBar.addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		if (count > 0) {
			// With 3 pages, initial 5 selects page 2 and -1 selects page 0; with no pages nothing
			// is selected.
			select(adapter, Math.max(0, Math.min(initial, count - 1)));
		}
	}

	private void select(SegmentPagerAdapter adapter, int index) {
		if (index == selected) {
			return;
		}
		if (pages[index] == null) {
			pages[index] = adapter.createPageView(index, content);
		}
		content.removeAllViews();
		// Detaches the kept view from any other parent, since addView refuses a view that already
		// has one.
		ViewGroup parent = (ViewGroup) pages[index].getParent();
		if (parent != null) {
			parent.removeView(pages[index]);
		}
		content.addView(pages[index], new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		selected = index;
		for (int i = 0; i < segmentBar.getChildCount(); i++) {
			TextView segment = (TextView) segmentBar.getChildAt(i);
			segment.setBackgroundColor(i == index ? Color.parseColor("#385487") : Color.parseColor("#E6E6E6"));
			segment.setTextColor(i == index ? Color.WHITE : Color.parseColor("#4A4A4A"));
		}
	}
}
