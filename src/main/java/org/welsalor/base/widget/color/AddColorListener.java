/*
 * Handles the add-to-favorites button. It saves the dialog's current ARGB color, reloads the
 * favorites list so the new entry shows, then shows a success toast and records a stat.
 */
package org.welsalor.base.widget.color;

import android.content.Context;
import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;

class AddColorListener implements View.OnClickListener {
	final ColorPickerDialog picker;
	final Context context;
	
	AddColorListener(ColorPickerDialog picker, Context context) {
		this.picker = picker;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		picker.saveColor(picker.getColor2());
		picker.initColorList(context);
		AppBase.getInstance().showShortToastRes(R.string.add_success);
		AppBase.getInstance().recordStat("add_color");
	}
}
