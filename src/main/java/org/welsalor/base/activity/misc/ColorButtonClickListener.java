/*
 * Opens the color picker preset to the stored background color. When the stored value is 123,
 * which applyBackground and gallery picks both write, it presets green instead.
 * ColorPickedCallback receives the chosen color.
 */
package org.welsalor.base.activity.misc;

import android.graphics.Color;
import android.view.View;

import org.welsalor.base.AppConfig;
import org.welsalor.base.widget.color.ColorPickerDialog;

class ColorButtonClickListener implements View.OnClickListener {
	final BackgroundPickerActivity owner;

	ColorButtonClickListener(BackgroundPickerActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int color = Color.GREEN;
		if (AppConfig.getInstance().getBkColor() != 123) {
			color = AppConfig.getInstance().getBkColor();
		}
		new ColorPickerDialog(this.owner.getActivity(), color, true, new ColorPickedCallback(this)).show();
	}
}
