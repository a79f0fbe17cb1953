/*
 * Deletes one favorite from a list row. It removes the color from stored preferences, rebuilds the
 * list through the owning dialog and records a stat.
 */
package org.welsalor.base.widget.color;

import android.view.View;

import org.welsalor.base.AppBase;

class DeleteColorListener implements View.OnClickListener {
	final ColorPickerDialog.ColorListAdapter adapter;
	final Integer color;
	
	DeleteColorListener(ColorPickerDialog.ColorListAdapter adapter, Integer color) {
		this.adapter = adapter;
		this.color = color;
	}
	
	@Override
	public void onClick(View v) {
		adapter.picker.removeColor(color);
		adapter.picker.initColorList(adapter.getContext());
		AppBase.getInstance().recordStat("del_color");
	}
}
