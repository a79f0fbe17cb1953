package org.welsalor.base.editor;

import android.content.DialogInterface;

/**
 * Takes the tapped choice as the picker's new index and closes the dialog.
 */
class ArrayPickerListener implements DialogInterface.OnClickListener {
	final ArrayPicker picker;
	ArrayPickerListener(ArrayPicker picker) { this.picker = picker; }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		picker.setSelectedIndex(which);
		dialog.dismiss();
	}
}
