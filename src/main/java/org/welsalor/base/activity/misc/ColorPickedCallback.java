/*
 * Makes a picked color the background: it stores the color, sets the image resource to -1, clears
 * the gallery path, and restarts the app through the activity reached as owner.owner.
 */
package org.welsalor.base.activity.misc;

import org.welsalor.base.AppConfig;
import org.welsalor.base.widget.color.ColorPickerDialog;

class ColorPickedCallback implements ColorPickerDialog.OnColorSelectedListener {
	final ColorButtonClickListener owner;

	ColorPickedCallback(ColorButtonClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onColorPickerOpened(ColorPickerDialog dialog) {
	}

	@Override
	public void onColorSelected(ColorPickerDialog dialog, int color) {
		AppConfig.getInstance().setBkColor(color);
		AppConfig.getInstance().setBkImage(-1);
		AppConfig.getInstance().setBkImageFromGallery(null);
		this.owner.owner.restartApp();
	}
}
