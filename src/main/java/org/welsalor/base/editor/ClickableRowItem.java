/*
 * A whole-row clickable form item: the label sits on the left and the string value is shown
 * right-aligned, followed by an arrow. The caller's listener is attached to the row itself.
 * Read-only mode hides the arrow and stops the row from taking clicks, and the shown text always
 * mirrors the base class's string value.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.view.Gravity;

import org.welsalor.base.R;

public class ClickableRowItem
			extends LabeledFormItem {
	private final OnClickListener listener;

	public ClickableRowItem(Context context, int titleRes, OnClickListener listener) {
		this(context, context.getString(titleRes), listener);
	}

	public ClickableRowItem(Context context, String content, OnClickListener listener) {
		super(context, content);

		this.listener = listener;
	}

	@Override
	public void buildView() {
		this.setOnClickListener(this.listener);
		this.setBackgroundResource(R.drawable.list_item_background);

		createContentLayout();
		setLabelText(this.getLabel());
		this.layoutLabelLeft();

		this.initValueView();

		this.attachValueView();

		this.createArrow();
		this.addArrow();

		this.applyDefaultPadding();
		this.valueView.setGravity(Gravity.RIGHT);
	}

	@Override
	protected void onReadOnlyChanged(boolean readOnly) {
		super.onReadOnlyChanged(readOnly);
		if (readOnly) {
			// The arrow may not exist yet when read-only state changes, so it is toggled only when
			// present.
			if (arrowView != null) {
				arrowView.setVisibility(GONE);
			}
			setClickable(false);
		} else {
			if (arrowView != null) {
				arrowView.setVisibility(VISIBLE);
			}
			setClickable(true);
		}
	}

	@Override
	public void updateValueState() {
		setText(stringValue);
	}

	public String getValue() {
		return stringValue;
	}

	@Override
	protected int getValueType() {
		// Value type 3 is the code shared with the other string-valued items, TextItem and
		// RightAlignedItem.
		return 3;
	}
}
