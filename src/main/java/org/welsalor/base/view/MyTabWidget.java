/*
 * TabWidget that falls back to the first child when a tab view lookup finds nothing, and skips
 * setCurrentTab when there is no view at all.
 */
package org.welsalor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

public class MyTabWidget extends TabWidget {

	public MyTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs, -1);
	}

	@Override
	public View getChildTabViewAt(int index) {
		View view = super.getChildTabViewAt(index);
		// ViewGroup.getChildAt returns null for an out-of-range index, so with three tabs, index 5
		// yields the first tab.
		if (view == null && getChildCount() > 0) {
			view = getChildAt(0);
		}
		return view;
	}

	@Override
	public void setCurrentTab(int index) {
		View view = getChildTabViewAt(index);
		// Null only when the widget has no children; with any child present, the index reaches the
		// parent unchanged.
		if (view == null) {
			return;
		}
		super.setCurrentTab(index);
	}
}
