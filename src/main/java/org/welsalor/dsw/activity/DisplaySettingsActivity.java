/*
 * Builds the display and reminder settings screen as a list of rows, most of them switches or
 * pickers bound to a preference key with a default. Listener classes in this package keep a
 * reference back to this page and react to its rows: the notification switch shows or hides the
 * today switch, and the reminder-ringtone switch shows or hides the ringtone picker. onResume
 * refreshes the hide-hours and show-days summaries from stored settings. onCreate2 fills in an
 * empty ringtone and sets the picker's visibility, so ringtoneItem must already exist from
 * onPrepareItems.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.settings2.SettingsItemsPage;
import org.welsalor.base.editor.ArrayPicker;
import org.welsalor.base.editor.ClickableRowItem;
import org.welsalor.base.editor.RingtoneItem;
import org.welsalor.base.editor.SwitchItem;
import org.welsalor.dsw.R;
import org.welsalor.dsw.core.DSSettings;

public class DisplaySettingsActivity extends SettingsItemsPage {
	private SwitchItem remindRingtoneItem;
	private RingtoneItem ringtoneItem;
	private ClickableRowItem hideHoursItem;
	/**
	 * Package-private so ShowDaysDialogListener can rewrite this row's summary right after a
	 * choice is made.
	 */
	ClickableRowItem showDaysItem;
	/**
	 * Package-private so PersistNotificationChangeListener can show or hide this row whenever the
	 * notification switch changes.
	 */
	SwitchItem persistTodayItem;
	SwitchItem persistNotificationItem;

	public DisplaySettingsActivity(Activity context) {
		super(context);
	}

	@Override
	protected void onPrepareItems() {
		super.onPrepareItems();
		addSectionHeader(R.string.basic_setting);
		this.hideHoursItem = addClickableItem(R.string.hide_hours,
				new HideHoursClickListener(this));
		this.showDaysItem = addClickableItem(R.string.set_show_days,
				new ShowDaysClickListener(this));

		this.persistNotificationItem = addSwitchItem(R.string.persit_notification);
		this.persistNotificationItem.setPreferedValueKey("setting_persist_notification");
		this.persistNotificationItem.setDefaultValue(true);
		this.persistNotificationItem.addValueChangeListener(new PersistNotificationChangeListener(this));
		this.persistTodayItem = addSwitchItem(R.string.persit_notification_today);
		this.persistTodayItem.setPreferedValueKey("setting_persist_notification_TODAY");
		this.persistTodayItem.setDefaultValue(false);
		this.persistTodayItem.addValueChangeListener(new PersistTodayChangeListener(this));

		SwitchItem hideFinished = addSwitchItem(R.string.calendar_hide_finished);
		hideFinished.setPreferedValueKey("setting_calednar_hide_finished");
		hideFinished.setDefaultValue(false);
		hideFinished.addValueChangeListener(new ConfirmCallback());

		SwitchItem repeatOnce = addSwitchItem(R.string.repeat_once);
		repeatOnce.setPreferedValueKey("setting_repeat_once");
		repeatOnce.setDefaultValue(false);
		repeatOnce.addValueChangeListener(new ConfirmCallback());

		ArrayPicker weekFirstDay = addSpinnerItem(R.string.week_first_day,
				R.array.weeks);
		weekFirstDay.setPreferedValueKey("setting_week_first_day");
		// Index 0 selects the first entry of R.array.weeks; any change posts a ScheduleEvent
		// through WeekFirstDayChangeListener.
		weekFirstDay.setDefaultValue(0);
		weekFirstDay.addValueChangeListener(new WeekFirstDayChangeListener(this));

		finishEditing();
		openPage(R.string.tag_management, AppBase.getInstance().getTagListClass());
		openPage(R.string.search, AppBase.getInstance().getSearchActivityClass());
		openPage(R.string.export_schedule, AppBase.getInstance().getExportActivityClass());

		addSectionHeader(R.string.remind_settings);

		remindRingtoneItem = addSwitchItem(R.string.remind_ringtone_ds);
		this.remindRingtoneItem.setPreferedValueKey("ds_remind_ringtone");
		this.remindRingtoneItem.setDefaultValue(true);
		this.remindRingtoneItem.addValueChangeListener(new RingtoneChangeListener(this));

		// No default value is set here; onCreate2 falls back to the default ringtone when nothing
		// has been stored.
		this.ringtoneItem = addRingtoneItem(R.string.ringtone);
		this.ringtoneItem.setPreferedValueKey("ds_ringtone");

		SwitchItem vibrateItem = addSwitchItem(R.string.vibrate_ds);
		vibrateItem.setPreferedValueKey("ds_remind_vibrate");
		vibrateItem.setDefaultValue(true);

		addSectionHeader(R.string.common);
		addAccountInfo();
		addPrivacySetting();
		addBackupItem();
		addCheckUpdate();
		addOtherItems();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts empty so the "none" label is shown whenever hiding is disabled; with hiding on
		// and a start of 22 and an end of 7, the summary reads "22~7".
		String hideRange = "";

		if (DSSettings.getInstance().isHideEnabled()) {
			hideRange = DSSettings.getInstance().getHideStart() + "~"
					+ DSSettings.getInstance().getHideEnd();
		}

		if (TextUtils.isEmpty(hideRange)) {
			this.hideHoursItem.setInputValue(getString2(R.string.hide_hours_none));
		} else {
			this.hideHoursItem.setInputValue(hideRange);
		}

		// Falls back to 3 when nothing has been stored; the label is appended, so a stored 5 shows
		// as "5" followed by the days label.
		int days = AppConfig.getInstance().getIntPref("ds_show_days", 3);

		this.showDaysItem.setInputValue(days + getString2(R.string.show_days_label));
	}

	/**
	 * Shows the ringtone picker only while the ringtone switch is on; called from onCreate2 and by
	 * RingtoneChangeListener on each toggle.
	 */
	final void updateRingtoneVisibility() {
		this.ringtoneItem.setVisibility(this.remindRingtoneItem
				.getValue() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
		// Fills in the default ringtone before visibility is set, so the picker never opens with
		// an empty value.
		if (this.ringtoneItem.isValueEmpty()) {
			this.ringtoneItem.useDefaultRingtone();
		}
		updateRingtoneVisibility();
	}
}
