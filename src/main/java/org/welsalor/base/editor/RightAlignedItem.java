/*
 * A display row with the label on the left and the string value shown right-aligned. Unlike
 * ClickableRowItem, it sets no click listener, background or arrow.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.view.Gravity;

public class RightAlignedItem extends LabeledFormItem {
		public RightAlignedItem(Context context, int titleRes) {
			super(context, titleRes);
		}

		@Override
		public void buildView() {
			createContentLayout();
			setLabelText(getLabel());
			layoutLabelLeft();

			initValueView();

			attachValueView();

			applyDefaultPadding();
			this.valueView.setGravity(Gravity.RIGHT);
		}

		@Override
		public void updateValueState() {
			setText(stringValue);
		}

		@Override
		protected int getValueType() {
			return 3;
		}
	}
