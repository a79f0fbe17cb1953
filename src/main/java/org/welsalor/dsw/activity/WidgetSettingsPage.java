/*
 * Configures a home-screen widget's date range and hide-finished option as preference-backed
 * items. loadExtras reads the widget id and whether to show a finish button, and onPrepareItems
 * reads that button flag, so the button appears only if loadExtras has run first. Both items
 * report changes to this page's own onValueChanged, which also marks the widget settings as
 * changed in AppConfig.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.settings2.SettingsItemsPage;
import org.welsalor.base.editor.ArrayPicker;
import org.welsalor.base.editor.CheckBoxFormItem;
import org.welsalor.base.editor.FormItem;
import org.welsalor.dsw.R;
import org.welsalor.dsw.core.DSSettings;

public class WidgetSettingsPage extends SettingsItemsPage {

	private ArrayPicker dateRangeItem;
	private CheckBoxFormItem hideFinishedItem;
	/**
	 * Set to INVALID_APPWIDGET_ID when the extra is missing, but left at 0 when the intent has no
	 * extras at all.
	 */
	int widgetId;

	public WidgetSettingsPage(Activity context) {
		super(context);
	}

	@Override
	public void onValueChanged(FormItem item, Object oldValue, Object newValue) {
		super.onValueChanged(item, oldValue, newValue);
		AppConfig.getInstance().setWidgetSettingsChanged(
				true);
	}

	/**
	 * True unless the intent passes "_show_btn_" as false; it stays false if the intent carries no
	 * extras.
	 */
	private boolean showButton;

	@Override
	protected void loadExtras() {
		super.loadExtras();
		Bundle bundle = this.getIntentData().getExtras();
		if (bundle != null) {
			widgetId = bundle.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			showButton = bundle.getBoolean("_show_btn_", true);
		}
	}

	@Override
	protected void onPrepareItems() {
		super.onPrepareItems();
		dateRangeItem = addSpinnerItem(R.string.date_range,
				R.array.date_range_labels);
		dateRangeItem.setPreferedValueKey("setting_widget_range");
		dateRangeItem.addValueChangeListener(this);
		// The default range index follows the "today only" setting: 1 (today only) when it is on,
		// 0 (upcoming) otherwise, as the widget's list reads them.
		boolean showOnlyToday = DSSettings.getInstance().getBooleanPref("setting_show_today_only", false);
		dateRangeItem.setDefaultValue(showOnlyToday ? 1 : 0);

		hideFinishedItem = addCheckBoxItem(R.string.hide_finished);
		hideFinishedItem.setPreferedValueKey("setting_hide_finished");
		hideFinishedItem.addValueChangeListener(this);
		hideFinishedItem.setDefaultValue(false);
		if (showButton) {
			this.ensureInputGroup();
			addButton(getString2(R.string.finish), new WidgetOkClickListener(this), groupAdapter);
		}
	}

	@Override
	protected void setupSlidingMenu() {
		super.setupSlidingMenu();
	}

}
