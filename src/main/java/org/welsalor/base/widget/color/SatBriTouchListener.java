/*
 * Turns touches on the saturation/brightness square into saturation and value, then moves the
 * target marker and repaints the preview.
 */
package org.welsalor.base.widget.color;

import android.view.MotionEvent;
import android.view.View;

class SatBriTouchListener implements View.OnTouchListener {
	final ColorPickerDialog picker;
	
	SatBriTouchListener(ColorPickerDialog picker) {
		this.picker = picker;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE
				|| event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_UP) {

			float x = event.getX();
			float y = event.getY();

			// Coordinates are clamped to the square so both results stay within 0..1.
			if (x < 0.f)
				x = 0.f;
			if (x > picker.satBriView.getMeasuredWidth())
				x = picker.satBriView.getMeasuredWidth();
			if (y < 0.f)
				y = 0.f;
			if (y > picker.satBriView.getMeasuredHeight())
				y = picker.satBriView.getMeasuredHeight();

			// Saturation rises to the right and value rises upward. In a 200 by 100 square, x = 50
			// and y = 25 give saturation 0.25 and value 0.75.
			picker.setSaturation(1.f / picker.satBriView.getMeasuredWidth() * x);
			picker.setValue(1.f - (1.f / picker.satBriView.getMeasuredHeight() * y));

			// update view
			picker.updateSatBriCursor();
			picker.newColorView.setBackgroundColor(picker.getColor2());

			return true;
		}
		return false;
	}
}
