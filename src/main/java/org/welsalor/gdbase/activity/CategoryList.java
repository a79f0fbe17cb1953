/*
 * Draggable list screen whose entries and actions come from CategoryListPage.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.activity.others.CategoryListPage;

public class CategoryList extends DragMainActivity {
	@Override
	protected ActivityMenu createHelper() {
		return new CategoryListPage(this);
	}
}
