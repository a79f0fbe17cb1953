package org.welsalor.base.widget.segmentbar;

import android.view.View;
import android.view.ViewGroup;

/**
 * Pages shown by a SegmentedHost: one segment button per page, titled by getPageTitle.
 */
public abstract class SegmentPagerAdapter {
	public abstract int getPageCount();

	public abstract View createPageView(int index, ViewGroup parent);

	public abstract CharSequence getPageTitle(int index);
}
