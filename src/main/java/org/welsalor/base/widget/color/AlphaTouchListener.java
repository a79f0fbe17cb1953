/*
 * Turns touches on the alpha strip into an alpha value for the dialog, then moves the alpha cursor
 * and repaints the new-color preview.
 */
package org.welsalor.base.widget.color;

import android.view.MotionEvent;
import android.view.View;

class AlphaTouchListener implements View.OnTouchListener {
	final ColorPickerDialog picker;
	
	AlphaTouchListener(ColorPickerDialog picker) {
		this.picker = picker;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE
				|| event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_UP) {

			float y = event.getY();
			// Touches outside the strip are clamped, so alpha stays within 0..255.
			if (y < 0.f) y = 0.f;
			if (y > picker.alphaCheckeredView.getMeasuredHeight()) {
				y = picker.alphaCheckeredView.getMeasuredHeight() - 0.001f; // to avoid
																	// jumping
																	// the
																	// cursor
																	// from
																	// bottom
																	// to top.
			}
			// The top of the strip maps to 255 and the bottom to 0. With a 200 px strip, y = 50
			// gives 255 - 1.275 * 50 = 191.25, which rounds to 191.
			int newAlpha = Math.round(255.f - ((255.f / picker.alphaCheckeredView.getMeasuredHeight())	* y));
			picker.setAlpha(newAlpha);

			// update view
			picker.updateAlphaCursor();
			int a = newAlpha;
			// Keeps only the RGB bits of the current color and puts the new alpha on top of them.
			int rgb = picker.getColor2() & 0x00ffffff;
			picker.newColorView.setBackgroundColor((a << 24) | rgb);

			// Consuming DOWN is what lets the later MOVE and UP events reach this listener.
			return true;
		}
		return false;
	}
}
