/*
 * Reports the dialog's current ARGB color to its listener when OK is pressed. With no listener,
 * the press does nothing more.
 */
package org.welsalor.base.widget.color;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
	final ColorPickerDialog picker;
	
	OkClickListener(ColorPickerDialog picker) {
		this.picker = picker;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (picker.listener != null) {
			picker.listener.onColorSelected(picker, picker.getColor2());
		}		
	}
}
