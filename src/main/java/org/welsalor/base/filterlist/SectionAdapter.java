/*
 * Base adapter for FilterListView that adds section awareness. getView builds each row and shows
 * its section header only on the first row of a section. getPinnedHeaderState tells the list how
 * to draw the pinned header, and onScroll forwards the first visible position to
 * FilterListView.updatePinnedHeader.
 */
package org.welsalor.base.filterlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class SectionAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer {
	public final static String					TAG										= "e";


	// 0: no pinned header, 1: header pinned at the top, 2: last item of a section.
	public int getPinnedHeaderState(int position) {
		if (position < 0 || getCount() == 0) {
			return 0;
		}

		int sectionIndex = getSectionForPosition(position);
		// Take GroupedListAdapter with sizes [3, 2]. Position 2 is in section 0 and the next
		// section starts at 3, so the state is 2. Position 4 asks for section 2, which is clamped
		// to the start of section 1, so the state is 1.
		int nextSectionPosition = getPositionForSection(sectionIndex + 1);
		if (nextSectionPosition != -1 && position == (nextSectionPosition - 1)) {
			return 2;
		}

		return 1;
	}

	public abstract int getSectionForPosition(int position);
	public abstract int getPositionForSection(int section);
	public abstract View createItemView(int position, View convertView, ViewGroup parent);
	public abstract void configurePinnedHeader(View header, int position, int alpha);
	protected abstract void updateSectionHeader(View sectionView, int sectionIndex, boolean displaySectionHeader);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = createItemView(position, convertView, parent);
		int section = getSectionForPosition(position);
		int itemSectionPosition = getPositionForSection(section);
		boolean displaySectionHeader = itemSectionPosition == position;
		updateSectionHeader(view, position, displaySectionHeader);
		return view;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int totalVisibleItem, int totalItemCount) {
		if (view instanceof FilterListView)
		{
			FilterListView strechListView = (FilterListView) view;
			strechListView.updatePinnedHeader(firstVisibleItem);
		}
	}
}
