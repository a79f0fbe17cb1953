/*
 * A ViewBuilder for a ScrollView that always passes true as its second argument.
 */
package org.welsalor.base.view2;

import android.widget.ScrollView;

public class ScrollViewBuilder extends ViewBuilder {
	public ScrollViewBuilder(ScrollView view) {
		super(view, true);
	}

	@Override
	protected Class viewClass() {
		return ScrollView.class;
	}
}
