/*
 * Switches the dialog back to the color-picker tab, refreshes the tab views and stores the choice
 * so the next dialog opens on it.
 */
package org.welsalor.base.widget.color;

import android.view.View;

import org.welsalor.base.AppConfig;

class SelectTabListener implements View.OnClickListener {
	final ColorPickerDialog picker;
	
	SelectTabListener(ColorPickerDialog picker) {
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v) {
		picker.selectedTab = 0;
		picker.updateTabs();
		AppConfig.getInstance().putIntPref("setting_color_select_tab", picker.selectedTab);
	}
}
