/*
 * Turns touches on the hue strip into a hue. It then updates the square, the hue cursor, the
 * preview and the alpha gradient, all of which depend on hue.
 */
package org.welsalor.base.widget.color;

import android.view.MotionEvent;
import android.view.View;

class HueTouchListener implements View.OnTouchListener {
	final ColorPickerDialog picker;
	
	HueTouchListener(ColorPickerDialog picker) {
		this.picker = picker;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE
				|| event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_UP) {
			float y = event.getY();
			if (y < 0.f) y = 0.f;
			if (y > picker.hueView.getMeasuredHeight()) {
				y = picker.hueView.getMeasuredHeight() - 0.001f; // to avoid jumping the cursor from bottom to top.
			}
			// The top of the strip maps to 360 and the bottom to 0. On a 360 px strip, y = 90
			// gives hue 270.
			float hue = 360.f - 360.f / picker.hueView.getMeasuredHeight()	* y;
			// A touch at the very top gives 360, which is folded to 0 so hue stays below 360.
			if (hue == 360.f) hue = 0.f;
			picker.setHue(hue);

			// update view
			picker.satBriView.setHue(picker.getHue());
			picker.updateHueCursor();
			picker.newColorView.setBackgroundColor(picker.getColor2());
			picker.updateAlphaGradient();

			return true;
		}
		return false;
	}
}
