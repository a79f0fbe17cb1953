package org.welsalor.base.editor;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.a.a.b_2;

import org.welsalor.base.R;
import org.welsalor.base.view2.ViewFactory;

/**
 * Labeled row with a toggle switch on the right. The checked state is the item's value.
 */
public class SwitchItem extends LabeledFormItem implements CompoundButton.OnCheckedChangeListener {
	private b_2 switchButton;

	public SwitchItem(Context context, int label) {
		super(context, label);
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		// Set after the base update, so any state change made during that update does not reach
		// onCheckedChanged.
		switchButton.setOnCheckedChangeListener(this);
	}

	@Override
	public void buildView() {
		setClickable(true);
		setupContainer();
		setLabel(getLabel());

		setupValueArea();

		switchButton = new b_2(getContext());

		switchButton.setBackDrawableRes(R.drawable.ios_back_drawable);
		switchButton.setThumbDrawableRes(R.drawable.ios_off);
		
		switchButton.setBackMeasureRatio(1.6f);
		switchButton.a(toPx(28), toPx(28));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		container.addView(switchButton, params);
		setupMargins();

		ViewFactory.wrapView(container).setMarginRight(12);

	}

	@Override
	public void updateValueState() {
		// Sets the state without animation.
		switchButton.setCheckedImmediately(checked);
	}

	public boolean getValue() {
		return checked;
	}

	@Override
	protected int getValueType() {
		return 2;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		beforeValueChange();
		this.checked = isChecked;
		notifyChanged();
	}

	@Override
	public boolean performClick() {
		// A click anywhere on the row toggles the switch. The new value then arrives through
		// onCheckedChanged.
		switchButton.toggle();
		return true;
	}

}
