/*
 * Base adapter that serves rows from a plain List and leaves getView to subclasses, which share
 * the inflater made here. Item ids equal positions.
 */
package org.welsalor.base.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListPickerAdapter extends BaseAdapter {
	protected Context			context;
	protected List				items;
	protected LayoutInflater	inflater;

	public ListPickerAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null list at construction becomes an empty one, so getCount starts at zero instead of
		// failing.
		if (this.items == null) {
			this.items = new ArrayList();
		}
	}

	public void setItems(List items) {
		this.items = items;
		// Tells the attached views to redraw from the new list.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
