package org.welsalor.base.view.page;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a PagedView, one view per position, in the manner of a list adapter.
 */
public abstract class PageAdapter {
	public abstract int getCount();

	public abstract Object getItem(int position);

	public abstract long getItemId(int position);

	public abstract View getView(int position, View convertView, ViewGroup parent);
}
