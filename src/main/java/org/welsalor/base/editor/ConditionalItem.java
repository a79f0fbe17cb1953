/*
 * A group item that keeps a child visible when the child has its force-show flag set and a
 * non-empty value, whatever the group's normal hiding rule says. It hides itself entirely once its
 * boolean value is true.
 */
package org.welsalor.base.editor;

import android.content.Context;

public class ConditionalItem extends GroupFormItem {

	public ConditionalItem(Context context) {
		super(context);
	}

	@Override
	protected boolean shouldHideChild(FormItem item) {
		if (item.isForceShowValid() && !item.isValueEmpty()) {
			return false;
		}
		return super.shouldHideChild(item);
	}

	@Override
	public void updateValueState() {
		super.updateValueState();
		if (booleanValue) {
			this.setVisibility(GONE);
		}
	}
	
	@Override
	protected int getValueType() {
		return 2;
	}
}
