/*
 * Applies a tapped favorite. It loads the color into the dialog's hsv and alpha, then updates the
 * square and the preview. When a listener exists, it reports the color and closes the dialog.
 */
package org.welsalor.base.widget.color;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import org.welsalor.base.AppBase;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
	final ColorPickerDialog picker;
	final boolean alphaEnabled;
	
	ColorItemClickListener(ColorPickerDialog picker, boolean alphaEnabled) {
		this.picker = picker;
		this.alphaEnabled = alphaEnabled;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Items are decimal strings of ARGB ints.
		Integer color = Integer.valueOf(picker.colorAdapter.getItem(position));
		if (!alphaEnabled) { // remove alpha if not supported
			color = color | 0xff000000;
		}

		// Both hsv and alpha are replaced, so getColor2 below returns exactly this favorite.
		Color.colorToHSV(color, picker.hsv);
		picker.alpha = Color.alpha(color);

		picker.satBriView.setHue(picker.getHue());
		picker.newColorView.setBackgroundColor(color);
		if (picker.listener != null) {
			// The stat is recorded only when the favorites tab is the one shown.
			if (picker.selectedTab == 1)    
			AppBase.getInstance().recordStat("select_custom_color");
			picker.listener.onColorSelected(picker, picker.getColor2());
			if (picker.dialog != null) {
				picker.dialog.dismiss();
			}
		}
	}
}
