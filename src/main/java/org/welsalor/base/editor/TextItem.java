/*
 * A form row with an optional label and an edit field that fills the remaining width. Typed text
 * passes through TextChangeWatcher into onTextChanged, which stores stringValue and refreshes.
 * updateValueState writes stringValue back into the field. Subclasses add views after the field
 * through addTrailingViews and can consume keyboard actions through onEditorAction. buildView must
 * run first, because setHint, setInputType, setText, setNumeric and disableInput all use editText
 * directly.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.welsalor.base.view2.ViewFactory;

public class TextItem
			extends LabeledFormItem
			implements FormItem.ClickListener {
	EditText editText;
	private boolean numeric;
	private boolean singleLine;
	/**
	 * -1 means no hint is applied when the field is built.
	 */
	private int hintRes = -1;

	public TextItem(Context context, int titleRes, boolean singleLine) {
		super(context, titleRes);
		this.singleLine = singleLine;
	}

	public TextItem(Context context, String title, boolean singleLine) {
		super(context, title);
		this.singleLine = singleLine;
	}

	/**
	 * The trimmed field text; modification checks and the numeric getters all read it.
	 */
	private String getEditText() {
		String ret = editText.getText().toString().trim();
		return ret;
	}


	@Override
	public boolean isValueEmpty() {
		if (TextUtils.isEmpty(stringValue)) {
			return true;
		} else if (this.numeric) {
			try {
				Float.parseFloat(this.stringValue);

			} catch (Exception e) {
				return true;

			}
		}
		return false;
	}

	@Override
	public boolean isValueModified() {
		// With nothing saved, an empty field is unmodified. Otherwise the comparison ignores case
		// and surrounding spaces, so saved "Abc" and typed " abc " count as unmodified.
		if (savedStringValue == null) {
			if (getEditText() == null) {
				return false;
			}

			if (getEditText().length() == 0) {
				return false;
			}

		} else {
			if (getEditText() == null) {
				return true;

			}

			if (savedStringValue.equalsIgnoreCase(getEditText())) {
				return false;

			}
		}
		return true;
	}

	public void focusAndShowKeyboard() {
		this.editText.requestFocus();
		// The keyboard is requested 400 ms after the focus request rather than immediately.
		postDelayed(new ShowKeyboardTask(this), 400L);
	}

	public void setNumeric() {
		this.numeric = true;
		// Accepts numbers with a decimal point.
		this.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
	}

	@Override
	public void buildView() {
		this.createContentLayout();
		// Without a label, no label view is attached, and applyDefaultPadding switches to its
		// no-label padding.
		if (!TextUtils.isEmpty(label)) {
			this.setLabelText(this.getLabel());
			attachLabelToContent();
		}

		this.editText = new EditText(getContext());
		editText.setSingleLine(this.singleLine);
		editText.setBackgroundDrawable(null);
		editText.setTextColor(this.enabledTextColor);
		if (this.hintRes != -1) {
			editText.setHint(this.hintRes);
		}

		// Zero width with weight 1 makes the field take whatever space the label and trailing
		// views leave.
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		this.contentLayout.addView(editText, params);

		// Hook for subclasses to append views after the edit field; this base version adds
		// nothing.
		this.addTrailingViews(this.contentLayout);

		this.applyDefaultPadding();

		ViewFactory.wrapView(contentLayout).gravity(Gravity.RIGHT);

		// Text and action listeners are attached only after the row is laid out.
		editText.addTextChangedListener(new TextChangeWatcher(this));
		editText.setOnEditorActionListener(new EditorActionHandler(this));
	}

	public void disableInput() {
		this.editText.setEnabled(false);
	}

	public void hideKeyboard() {
		final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
	}

	protected void addTrailingViews(LinearLayout contentLayout) {
	}

	protected void onTextChanged(CharSequence s) {
		this.stringValue = s.toString();
		refreshDisplayValue();
	}

	/**
	 * By default the action is reported as not consumed, so the system handles it.
	 */
	protected boolean onEditorAction(int actionId) {
		return false;
	}

	@Override
	public void onClick() {
		hideKeyboard();
	}

	@Override
	protected void onReadOnlyChanged(boolean readOnly) {
		super.onReadOnlyChanged(readOnly);
		if (readOnly) {
			// The field does not exist before buildView, so read-only changes made earlier have no
			// effect on it.
			if (this.editText == null) {
				return;
			}
			this.editText.setEnabled(false);
		} else {
			if (this.editText == null) {
				return;
			}
			this.editText.setEnabled(true);
		}
	}

	@Override
	public void updateValueState() {
		if (this.stringValue != null) {
			editText.setText(this.stringValue);
			// Moves the cursor to the end of the restored text.
			editText.setSelection(this.stringValue.length());
		}
	}

	/**
	 * Returns 0 for empty or unparseable text; e.g. "3.5" gives 3.5 here, but getIntFormat returns
	 * 0 for it.
	 */
	public float getFloatFormat() {
		if (getEditText() == null) {
			return 0;
		}
		try {
			return Float.valueOf(getEditText());
		} catch (Exception e) {
			return 0;
		}
	}

	public int getIntFormat() {
		if (getEditText() == null) {
			return 0;
		}
		try {
			return Integer.valueOf(getEditText());
		} catch (Exception e) {
			return 0;
		}
	}

	public long getLongFormat() {
		if (getEditText() == null) {
			return 0;
		}

		try {
			return Long.valueOf(getEditText());

		} catch (Exception e) {
			return 0;
		}
	}

	public String getValue() {
		return getEditText();

	}

	@Override
	protected int getValueType() {
		return 3;
	}

	public void setHint(int id) {
		this.editText.setHint(id);
	}

	public void setInputType(int type) {
		this.editText.setInputType(type);
	}

	@Override
	public void setText(int res) {
		this.editText.setText(res);
	}

	@Override
	public void setText(String text) {
		this.editText.setText(text);
	}

	@Override
	protected void applyDefaultPadding() {
		// When there is no visible label, the row uses initLayout(15, 0) instead of the labelled
		// default padding.
		if (labelView == null || labelView.getVisibility() != VISIBLE) {
			initLayout(15, 0);
		} else {
			super.applyDefaultPadding();
		}
	}
}
