/*
 * Settings page for hiding a range of hours in the week view. A checkbox turns hiding on, the
 * start hour is shown as a hint item, and the end hour is picked from a grid. Both hour fields are
 * hidden while the checkbox is off. Every value change posts a DSDataHolderOne event, which makes
 * the week view reapply its valid hours.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.os.Bundle;

import org.welsalor.base.activity.settings2.SettingsItemsPage;
import org.welsalor.base.editor.CheckBoxFormItem;
import org.welsalor.base.editor.CountPickerItem;
import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.RightAlignedItem;
import org.welsalor.base.AppBase;
import org.welsalor.dsw.R;
import org.welsalor.dsw.core.DSDataHolderOne;
import org.welsalor.dsw.core.DSSettings;

public class HideSettingsActivity extends SettingsItemsPage {
	private CheckBoxFormItem hideEnableField;
	private RightAlignedItem hideStartField;
	private CountPickerItem hideEndField;

	public HideSettingsActivity(Activity p) {
		super(p);
	}

	/**
	 * Shows both hour fields only while the checkbox is checked.
	 */
	private void updateHideFields() {
		if(hideEnableField.getValue()) {
			hideStartField.show();
			hideEndField.show();
		} else {
			hideStartField.hide();
			hideEndField.hide();
		}
	}

	@Override
	public void onCreate2(Bundle savedState) {
		super.onCreate2(savedState);
		// Runs once after the items are created, so the fields match the stored checkbox value
		// before any change happens.
		updateHideFields();
	}

	@Override
	public void onValueChanged(FormItem item, Object originalValue, Object currentValue) {
		super.onValueChanged(item, originalValue, currentValue);
		// Posted on every change. WeekViewPage handles it by reapplying the hidden hours.
		AppBase.getInstance().postEvent(new DSDataHolderOne());
		// Checked again after every change, so toggling the checkbox shows or hides the hour
		// fields at once.
		updateHideFields();
	}

	@Override
	protected void onPrepareItems() {
		super.onPrepareItems();

		hideEnableField = addCheckBoxItem(R.string.hide_enable);
		hideEnableField.setDefaultValue(DSSettings.getInstance().isHideEnabled());
		hideEnableField.setPreferedValueKey("setting_hide_enable");

		hideStartField = addHintItem(R.string.hide_start);
		// The start hour is the stored value with the hour label appended. It has no preference
		// key, so this page never changes it.
		hideStartField.setDefaultValue(
			DSSettings.getInstance().getHideStart() + getString2(R.string.hide_label));

		// Picker range: from the start hour to 23, step 1.
		hideEndField = addGridItemWide(DSSettings.getInstance().getHideStart(), 1, 23,
			R.string.hide_end, R.string.hide_label);
		// The end default comes from DSSettings and is saved under "setting_hide_end" when
		// changed.
		hideEndField.setDefaultValue(DSSettings.getInstance().getHideEnd());
		hideEndField.setPreferedValueKey("setting_hide_end");
	}
}
