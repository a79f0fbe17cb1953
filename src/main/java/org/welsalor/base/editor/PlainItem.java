package org.welsalor.base.editor;

import android.content.Context;

/**
 * PlainItem is a simple FormItem implementation that contains only a label.
 */
public class PlainItem extends LabeledFormItem {
	
	/**
	 * Constructs a new PlainItem.
	 *
	 * @param context the Android context
	 * @param titleRes the resource id of the label text
	 */
	public PlainItem(Context context, int titleRes) {
		super(context, titleRes);
	}

	/**
	 * Constructs a new PlainItem.
	 *
	 * @param context the Android context
	 * @param title the label text
	 */
	public PlainItem(Context context, String title) {
		super(context, title);
	}

	/**
	 * Builds the view by adding the label.
	 */
	@Override
	public void buildView() {
		createContentLayout();
		setLabelText(getLabel());
		attachLabelToContent();

		applyDefaultPadding();
	}

	/**
	 * No-op: This item has no value to update.
	 */
	@Override
	public void updateValueState() {
	}

	/**
	 * Gets the value type.
	 *
	 * @return 0
	 */
	@Override
	protected int getValueType() {
		return 0;
	}
}
