/*
 * A text item whose subclasses supply the button label through getButtonText and the click
 * handling through onButtonClick. When TextItem builds its row, the trailing-view hook appends a
 * button after the edit field. ButtonClickListener routes the button's clicks back to this item.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class ButtonTextItem
			extends TextItem {
	public ButtonTextItem(Context context, int titleRes, boolean singleLine) {
		super(context, titleRes, singleLine);
	}

	protected abstract int getButtonText();

	@Override
	protected void addTrailingViews(LinearLayout contentLayout) {
		final Button button = createButton(this.getButtonText());

		// The button is content-wide and 30dp tall, with a 5dp gap on its right.
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(30));
		params.rightMargin = dpToPx(5);

		contentLayout.addView(button, params);
		button.setOnClickListener(new ButtonClickListener(this));
	}

	protected abstract void onButtonClick();
}
