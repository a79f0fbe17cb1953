/*
 * ListView that draws one extra view, the pinned header, over its rows to show the current section
 * title. The adapter must be a SectionAdapter, which also becomes the scroll listener, so each
 * scroll calls updatePinnedHeader with the first visible position. onMeasure sizes the header, and
 * onLayout places it at the top and refreshes its state. dispatchDraw paints it after the rows
 * whenever it is marked visible.
 */
package org.welsalor.base.filterlist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class FilterListView extends ListView {
	public final static String TAG = "FilterListView";
	private View pinnedHeader;

	private int headerWidth;
	private int headerHeight;
	private boolean pinnedVisible;
	private SectionAdapter sectionAdapter;

	public FilterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void updatePinnedHeader(int itemPosition) {
		if (pinnedHeader == null || sectionAdapter == null)
			return;

		// List positions count header views, while the adapter works in its own positions.
		int listPosition = itemPosition - getHeaderViewsCount();

		int viewType = sectionAdapter.getPinnedHeaderState(listPosition);

		switch (viewType) {
			// No items: hide the pinned header.
			case 0:
				pinnedVisible = false;
				break;

			// Inside a section: header pinned at the top.
			case 1:
				pinnedVisible = true;
				sectionAdapter.configurePinnedHeader(pinnedHeader, listPosition, 255);
				// Layout is redone only when the header has moved away from the top.
				if (pinnedHeader.getTop() != 0) {
					pinnedHeader.layout(0, 0, headerWidth, headerHeight);
				}
				break;

			// Last item of a section: the header is pushed up and faded.
			case 2:
				View firstView = getChildAt(0);
				if (firstView == null) return;
				int bottom = firstView.getBottom();
				int pinnedViewHeight = pinnedHeader.getHeight();
				int shift = 0;
				int alpha = 255;
				// The header is pushed up only when the first row's bottom is above the header's
				// height. For example, a height of 40 and a bottom of 30 give a shift of -10 and
				// an alpha of 255*30/40 = 191.
				if (bottom < pinnedViewHeight) {
					shift = bottom - pinnedViewHeight;
					alpha = 255 * (pinnedViewHeight + shift) / pinnedViewHeight;
				}
				sectionAdapter.configurePinnedHeader(pinnedHeader, listPosition, alpha);
				if (pinnedHeader.getTop() != shift) {
					pinnedHeader.layout(0, shift, headerWidth, headerHeight + shift);
				}
				pinnedVisible = true;
				break;
			default:
				return;
		}

	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedVisible) {
			// The header is never added as a child of the list, so it is drawn here, after the
			// rows, to stay on top.
			drawChild(canvas, pinnedHeader, getDrawingTime());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pinnedHeader != null) {
			pinnedHeader.layout(0, 0, headerWidth, headerHeight);
			updatePinnedHeader(getFirstVisiblePosition());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (pinnedHeader != null) {
			measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
			headerWidth = pinnedHeader.getMeasuredWidth();
			headerHeight = pinnedHeader.getMeasuredHeight();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (adapter == null) {
			return;
		}

		// Any other adapter type is rejected with IllegalArgumentException, while null is ignored
		// and leaves the previous adapter in place.
		if (!(adapter instanceof SectionAdapter)) {
			throw new IllegalArgumentException(FilterListView.class.getSimpleName() + " must use adapter of type " + SectionAdapter.class.getSimpleName());
		}

		sectionAdapter = (SectionAdapter) adapter;
		setOnScrollListener(sectionAdapter);

		// A dummy footer is added before and removed after setting the adapter.
		View dummy = new View(getContext());
		super.addFooterView(dummy);
		super.setAdapter(adapter);
		super.removeFooterView(dummy);
	}

	public void setPinnedHeaderView(View view) {
		pinnedHeader = view;

		// Disable vertical fading when the pinned header is present
		if (pinnedHeader != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

}
