/*
 * Draggable list screen whose entries come from a TagListPage.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.activity.others.TagListPage;

public class TagListActivity extends DragMainActivity {
	@Override
	protected ActivityMenu createHelper() {
		return new TagListPage(this);
	}
}
