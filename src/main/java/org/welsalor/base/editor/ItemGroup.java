/*
 * A vertical container with a shaped background that keeps its own list of registered form items.
 * The list is used to tell whether an item was the last one added.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.R;

public class ItemGroup extends LinearLayout {
	private List<FormItem> items;
	
	public ItemGroup(Context context) {
		super(context);
		this.items = new ArrayList<>();
		this.setOrientation(VERTICAL);
		setBackgroundResource(R.drawable.shape_bg);
	}

	public void addItem(FormItem item) {
		this.items.add(item);
	}

	public boolean isLastItem(FormItem item) {
		 // An item that was never added gives -1, so it is reported as last only while the group
		 // is empty.
		 return this.items.indexOf(item) == this.items.size() - 1;
	}
}
