/*
 * Shows a row of preset color swatches from AdsConfig.COLORS, followed by one "user define" swatch
 * that opens a color dialog. intValue holds either the index of a preset or, after a custom pick,
 * the picked color itself. highlightSwatch gives the chosen swatch's frame a deep blue background
 * and the others a white one. A value outside the preset indexes is treated as a custom color: it
 * frames the last swatch and paints that swatch's inner view with the color. When nothing has ever
 * been stored, the first preset is selected.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.R;
import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppConfig;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.base.widget.color.ColorPickerDialog;

public class ColorPickerItem extends LabeledFormItem {	
	/**
	 * Frames in creation order: presets first, at their color index, then the custom swatch last.
	 * highlightSwatch relies on this order to map a value to a frame.
	 */
	private List<ViewGroup> swatches = new ArrayList<>();
	private int[] colors = AdsConfig.COLORS;

	public ColorPickerItem(Context context, int labelRes) {
		super(context, labelRes);
	}
	
	/**
	 * Selecting a preset stores its index, not its color, and then redraws the highlight.
	 */
	class SwatchClickListener implements OnClickListener {
		private int index;
		
		public SwatchClickListener(int index) {
			this.index = index;
		}
		
		
		@Override
		public void onClick(View v) {
			ColorPickerItem.this.notifyClicked();
			intValue = index;
			refreshDisplayValue();
			highlightSwatch(this.index);
		}
	}

	/**
	 * Handles the custom swatch: it opens the dialog and receives the color the user picks.
	 */
	class CustomColorListener implements OnClickListener, ColorPickerDialog.OnColorSelectedListener {
		@Override
		public void onClick(View v) {
			ColorPickerItem.this.notifyClicked();
			// An intValue in the index range is mapped to that preset's color to seed the dialog;
			// otherwise it is already a color and is passed as is.
			int color = ColorPickerItem.this.intValue;
			if (color >= 0 && color <= colors.length) {
				color = colors[color];
			}
			new ColorPickerDialog(getContext(), color, true, this).show();
		}

		@Override
		public void onColorSelected(ColorPickerDialog dialog, int color) {
			// The picked color itself becomes the value, so highlightSwatch treats it as a custom
			// color and shows it on the last swatch.
			intValue = color;
			refreshDisplayValue();
			highlightSwatch(color);
		}

		@Override
		public void onColorPickerOpened(ColorPickerDialog dialog) {

		}
	}
	
	/**
	 * Builds a 40 by 25 frame with a left margin of 10. The frame holds a text view filled with
	 * the color and inset by 2 on every side, so the frame's own background shows as a border
	 * around it.
	 */
	private ViewGroup createSwatch(int color, OnClickListener listener, LinearLayout container) {
		LinearLayout ll = ViewFactory.newLinearLayout(getContext())
				.addTo(container)
				.centerGravity()
				.wrapLinear(container)
				.setWidth(40)
				.setHeight(25)
				.setMarginLeft(10)
				.asLinearLayout();

		ViewFactory.newTextView(getContext())
				.setTextStyle(9)
				.centerText()
				.setSingleLine2()
				.setBackgroundColor(color)
				.setOnClickListener(listener)
				.addTo(ll)
				.fillLinear(ll)
				.setMarginAll(2);

		this.swatches.add(ll);
		
		return ll;
	}

	private void highlightSwatch(int index) {
		for (int i = 0; i < this.swatches.size(); i++) {
			// -1 is opaque white, which is the border given to every unselected frame.
			this.swatches.get(i).setBackgroundColor(i == index ? getResources().getColor(R.color.blue_deep) : -1);
		}
		// A value that is not a preset index is a custom color, so the custom frame is highlighted
		// and its inner view takes that color.
		if (index < 0 || index > this.colors.length) {
			ViewGroup vg = this.swatches.get(this.swatches.size() - 1);
			vg.setBackgroundColor(getResources().getColor(R.color.blue_deep));
			View childView = vg.getChildAt(0);
			childView.setBackgroundColor(index);
		}
	}

	@Override
	public boolean isValueEmpty() {
		return false;
	}

	@Override
	protected void loadPreferedValue() {
		super.loadPreferedValue();
		// A -1 value with no stored preference means nothing was ever chosen. The first preset is
		// then selected, and the saved value is set to match it.
		if (intValue == -1 && !AppConfig.getInstance().hasPref(preferedValueKey)) {
			intValue = 0;
			savedIntValue = 0;
		}
	}

	@Override
	public void buildView() {
		createContentLayout();
		setLabelText(getLabel());
		attachLabelToContent();

		LinearLayout container = new LinearLayout(getContext());
		for (int i = 0; i < this.colors.length; i++) {
			createSwatch(this.colors[i], new SwatchClickListener(i), container);
		}
		// The custom swatch starts out deep blue and carries the "user define" label instead of a
		// color of its own.
		ViewGroup swatch = createSwatch(getResources().getColor(R.color.blue_deep), new CustomColorListener(), container);
		TextView colorText = (TextView) swatch.getChildAt(0);
		colorText.setText(R.string.userdefine);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.rightMargin = dpToPx(3);
		params.gravity = Gravity.RIGHT;
		contentLayout.addView(container, params);

		container.setGravity(Gravity.RIGHT);

		applyDefaultPadding();
	}

	@Override
	public void updateValueState() {
		highlightSwatch(intValue);
	}

	public int getValue() {
		return intValue;
	}

	@Override
	protected int getValueType() {
		return 1;
	}

	@Override
	protected void setValueString(String str) {
		super.setValueString(str);
		// Applies the same first-preset default after a value is restored from a string.
		if (intValue == -1 && !AppConfig.getInstance().hasPref(preferedValueKey)) {
			intValue = 0;
			savedIntValue = 0;
		}
	}
}
