/*
 * Passes the new page of each background pager change to selectPage. Scroll start, scroll finish
 * and the old page are ignored.
 */
package org.welsalor.base.activity.misc;

import org.welsalor.base.view.page.PagedView;

class PageChangeListener implements PagedView.OnPageChangeListener {
	final BackgroundPickerActivity owner;

	PageChangeListener(BackgroundPickerActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrollStarted(PagedView pagedView) {
	}

	@Override
	public void onPageChanged(PagedView pagedView, int oldPage, int newPage) {
		owner.selectPage(newPage);
	}

	@Override
	public void onPageScrollFinished(PagedView pagedView) {
	}
}
