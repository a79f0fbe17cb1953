/*
 * A ViewBuilder for a RelativeLayout that always passes true as the second constructor argument.
 */
package org.welsalor.base.view2;

import android.widget.RelativeLayout;

public class RelativeViewBuilder extends ViewBuilder {
	public RelativeViewBuilder(RelativeLayout view) {
		super(view, true);
	}

	@Override
	protected Class viewClass() {
		return RelativeLayout.class;
	}
}
