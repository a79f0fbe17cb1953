/*
 * Maps each AppInfo row of AppPickerPage onto list cells, with the app label in the top-left slot
 * and its icon in the bottom-left slot. Every row shares id 0.
 */
package org.welsalor.base.activity.misc;

import org.welsalor.base.other.ListItem;
import org.welsalor.base.picker.ListTemplate;

class AppItemFactory extends ListTemplate {
	final AppPickerPage appList;

	AppItemFactory(AppPickerPage appList) {
		this.appList = appList;
	}

	@Override
	public ListItem getTopLeft(Object data) {
		// Rows must be AppInfo objects, or this cast fails.
		AppPickerPage.AppInfo info = (AppPickerPage.AppInfo)data;
		return new ListItem(info.label);
	}

	@Override
	public long getItemId(Object data) {
		// Every row has id 0. AppPickerPage reads the clicked AppInfo by position.
		return 0;
	}
	
	@Override
	public ListItem getBottomLeft(Object data) {
		AppPickerPage.AppInfo info = (AppPickerPage.AppInfo)data;
		return new ListItem(info.icon);
	}
}
