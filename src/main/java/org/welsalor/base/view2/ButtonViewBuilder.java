/*
 * A TextViewBuilder whose viewClass answer is Button; the newView flag is passed through
 * unchanged.
 */
package org.welsalor.base.view2;

import android.widget.Button;

public class ButtonViewBuilder extends TextViewBuilder {
	public ButtonViewBuilder(Button view, boolean newView) {
		super(view, newView);
	}

	@Override
	protected Class viewClass() {
		return Button.class;
	}
}
