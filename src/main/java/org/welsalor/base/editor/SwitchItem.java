/*
 * Form row with a label on the left and a toggle switch on the right, holding a boolean value.
 * Tapping the row and tapping the switch both end in onCheckedChanged, which reports the click,
 * stores the new state and refreshes the display. updateValueState pushes the stored value back to
 * the switch without animation.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.kyleduo.switchbutton.SwitchButton;

import org.welsalor.base.R;
import org.welsalor.base.view2.ViewFactory;

public class SwitchItem extends LabeledFormItem implements CompoundButton.OnCheckedChangeListener {
	private SwitchButton switchButton;

	public SwitchItem(Context context, int label) {
		super(context, label);
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		// The listener is attached only after super.onUpdate returns, so checked changes made
		// during that call do not reach onCheckedChanged.
		switchButton.setOnCheckedChangeListener(this);
	}

	@Override
	public void buildView() {
		setClickable(true);
		createContentLayout();
		setLabelText(getLabel());

		layoutLabelLeft();

		switchButton = new SwitchButton(getContext());

		switchButton.setBackDrawableRes(R.drawable.ios_back_drawable);
		switchButton.setThumbDrawableRes(R.drawable.ios_off);
		
		switchButton.setThumbRangeRatio(1.6f);
		switchButton.setThumbSize(dpToPx(28), dpToPx(28));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.addView(switchButton, params);
		applyDefaultPadding();

		ViewFactory.wrapView(contentLayout).setMarginRight(12);

	}

	@Override
	public void updateValueState() {
		switchButton.setCheckedImmediately(booleanValue);
	}

	public boolean getValue() {
		return booleanValue;
	}

	@Override
	protected int getValueType() {
		return 2;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		notifyClicked();
		this.booleanValue = isChecked;
		refreshDisplayValue();
	}

	@Override
	public boolean performClick() {
		// Toggling the switch fires onCheckedChanged, so a row click takes the same path as a
		// direct tap on the switch.
		switchButton.toggle();
		return true;
	}

}
