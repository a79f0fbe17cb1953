/*
 * A form item for picking one entry from a string list, which comes either from an array resource
 * or from an in-memory array. The chosen position is kept in intValue. onSelect opens a choice
 * dialog from AppBase that starts on that position, and setItemText shows the matching entry.
 */
package org.welsalor.base.editor;

import android.content.Context;

import org.welsalor.base.AppBase;

public class ArrayPicker extends SelectFormItem {
	/**
	 * A positive id makes the resource array the source of entries; otherwise items is used.
	 */
	private int arrayResId;
    private String[] items;

    /**
     * 构造器
     *
     * @param context
     */
    public ArrayPicker( Context context, int labelResId, int arrayResId) {
        super(context, labelResId);
        this.arrayResId = arrayResId;
    }
    
    public ArrayPicker(Context context, String label, String[] items) {
        super(context, label);
        this.items = items;
	}

	/**
	 * The index is stored first so that the display refresh and the text lookup both see the new
	 * position.
	 */
	final void setSelectedIndex(int index) {
		intValue = index;
		refreshDisplayValue();
		setItemText(index);
	}

	@Override
	public void buildView() {
		super.buildView();
	}
	
	public void setItemText(int index) {
        String itemText = null;
        // An out-of-range index, such as -1 before any choice is made, leaves the current text
        // unchanged.
        if (arrayResId > 0) {
            String[] strArray = getResources().getStringArray(arrayResId);
            if (index < 0 || index >= strArray.length) {
                return;
            }
            itemText = strArray[index];
        } else {
            if(index < 0 || index >= items.length) {
                return;
            }
            itemText = items[index];
        }
        setText(itemText);
	}

	@Override
	protected void onSelect() {
        if (arrayResId > 0) {
            AppBase.getInstance().showRangeDialog(getContext(), buildPromptText(), arrayResId, intValue, new ArrayPickerListener(this));
        } else {
            AppBase.getInstance().showSingleChoice(getContext(), buildPromptText(), this.items, intValue, new ArrayPickerListener(this));
        }
	}
	
	@Override
	public void updateValueState() {
		setItemText(intValue);
	}
	
	@Override
	protected int getValueType() {
		return 1;
	}

    public String[] getArrayList() {
        if (this.arrayResId > 0) {
            return getResources().getStringArray(this.arrayResId);
        }
        return this.items;
    }

	public int getValue() {
		return intValue;
	}
}
