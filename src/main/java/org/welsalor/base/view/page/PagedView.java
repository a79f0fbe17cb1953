/*
 * Wraps a PageAdapter in a support PagerAdapter whose page objects are the views themselves,
 * building each page view when the pager asks for it and removing it when the pager drops it. One
 * internal ViewPager listener turns selection and scroll-state changes into the three callbacks of
 * its own OnPageChangeListener. currentPage only remembers the last selected position so
 * onPageChanged can report the old page; getCurrentPage reads the pager directly.
 */
package org.welsalor.base.view.page;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Horizontally swiped pages from a PageAdapter, built on the support ViewPager.
 */
public class PagedView extends ViewPager {

	public interface OnPageChangeListener {
		void onPageScrollStarted(PagedView view);

		void onPageScrollFinished(PagedView view);

		void onPageChanged(PagedView view, int oldPage, int newPage);
	}

	private OnPageChangeListener listener;
	private int currentPage;

	public PagedView(Context context) {
		this(context, null);
	}

	public PagedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				int old = currentPage;
				currentPage = position;
				if (listener != null) {
					listener.onPageChanged(PagedView.this, old, position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (listener == null) {
					return;
				}
				// Only dragging and idle are reported; the settling state in between raises no
				// callback.
				if (state == SCROLL_STATE_DRAGGING) {
					listener.onPageScrollStarted(PagedView.this);
				} else if (state == SCROLL_STATE_IDLE) {
					listener.onPageScrollFinished(PagedView.this);
				}
			}
		});
	}

	public void setAdapter(PageAdapter adapter) {
		setAdapter(adapter, 0);
	}

	public void setAdapter(final PageAdapter adapter, int initialPage) {
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// convertView is always null, so an adapter never gets a recycled view and must
				// build a new one.
				View page = adapter.getView(position, null, container);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		currentPage = initialPage;
		setCurrentItem(initialPage, false);
	}

	public int getCurrentPage() {
		return getCurrentItem();
	}

	public void setCurrentPage(int page) {
		setCurrentItem(page, false);
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}
}
