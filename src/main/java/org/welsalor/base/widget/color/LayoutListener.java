package org.welsalor.base.widget.color;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Places the cursors once the dialog view has its measured sizes, then stops listening.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ColorPickerDialog picker;
	final View view;

	LayoutListener(ColorPickerDialog picker, View view) {
		this.picker = picker;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		picker.updateHueCursor();
		picker.updateSatBriCursor();
		if (picker.alphaEnabled) {
			picker.updateAlphaCursor();
			picker.updateAlphaGradient();
		}
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
