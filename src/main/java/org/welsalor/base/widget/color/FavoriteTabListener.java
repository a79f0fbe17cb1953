/*
 * Switches the dialog to the favorites tab, refreshes the tab views and stores the choice so the
 * next dialog opens on it.
 */
package org.welsalor.base.widget.color;

import android.view.View;

import org.welsalor.base.AppConfig;

class FavoriteTabListener implements View.OnClickListener {
	final ColorPickerDialog picker;
	
	FavoriteTabListener(ColorPickerDialog picker) {
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v) {
		picker.selectedTab = 1;
		picker.updateTabs();
		AppConfig.getInstance().putIntPref("setting_color_select_tab", picker.selectedTab);
	}
}
