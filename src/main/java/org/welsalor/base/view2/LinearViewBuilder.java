/*
 * Fluent builder for a LinearLayout. The one-argument constructor treats the layout as new, so it
 * receives a fresh id, and setVertical switches its orientation to vertical.
 */
package org.welsalor.base.view2;

import android.widget.LinearLayout;

public class LinearViewBuilder extends ViewBuilder {
	public LinearViewBuilder(LinearLayout view) {
		this(view, true);
	}

	public LinearViewBuilder(LinearLayout view, boolean newView) {
		super(view, newView);
	}

	@Override
	protected Class viewClass() {
		return LinearLayout.class;
	}

	public LinearViewBuilder setVertical() {
		asLinearLayout().setOrientation(LinearLayout.VERTICAL);
		return this;
	}
}
