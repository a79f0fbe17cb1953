/*
 * Form row that lets the user choose a number, either from a numbered choice list keyed by
 * optionId or from a picker bounded by minValue, maxValue and stepValue. onSelect opens one of the
 * two dialogs through AppBase with this object as the IntCallback. onIndexSelected stores the
 * chosen index in the inherited intValue, and updateValueState turns it into the row text.
 */
package org.welsalor.base.editor;

import android.content.Context;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;

public class CountPickerItem extends SelectFormItem implements AppBase.IntCallback {

	private int optionId;
	private int minValue;
	private int stepValue;
	private int maxValue;
	private int titleRes;
	private static final int DEFAULT_TITLE = R.string.ci;

	public CountPickerItem(Context context, int optionId, int label, int titleRes) {
		super(context, label);
		this.titleRes = titleRes;
		// Only this constructor falls back to DEFAULT_TITLE, and it does so when titleRes is zero
		// or negative.
		if (this.titleRes <= 0) {
			this.titleRes = DEFAULT_TITLE;
		}
		this.optionId = optionId;
	}

	public CountPickerItem(Context context, int minValue, int maxValue, int stepValue, int label, int titleRes) {
		super(context, label);
		this.titleRes = titleRes;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.stepValue = stepValue;
	}

	private void updateText() {
		// A negative intValue means nothing is chosen. For example, 5 in a non-Chinese locale
		// renders as "5 " followed by the title string.
		if (intValue >= 0) {
			String s = String.valueOf(intValue);
			s += AppConfig.getInstance().isNotChinese() ? " " : "";
			s += titleRes != -1 ? getContext().getString(titleRes) : "";
			setText(s);
		} else {
			setText(R.string.not_select);
		}
	}

	@Override
	public void onIndexSelected(int index) {
		this.intValue = index;
		updateValueState();
		refreshDisplayValue();
	}

	@Override
	protected void onSelect() {
		if (optionId > 0) {
			AppBase.getInstance().showNumberChoice(getContext(), buildPromptText(), optionId, this);
		} else {
			AppBase.getInstance().showNumberPicker(
					getContext(),
					buildPromptText(),
					minValue,
					maxValue,
					stepValue,
					this);
		}
	}

	@Override
	public void updateValueState() {
		updateText();
	}

	public int getValue() {
		return intValue;
	}

	@Override
	protected int getValueType() {
		return 1;
	}
}
