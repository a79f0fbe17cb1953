/*
 * Handles a choice in the show-days dialog: the tapped index picks the string from the shared
 * array, which is parsed and stored under ds_show_days.
 */
package org.welsalor.dsw.activity;

import android.content.DialogInterface;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.dsw.R;
import org.welsalor.dsw.core.DSDataHolderTwo;

class ShowDaysDialogListener implements DialogInterface.OnClickListener {

	ShowDaysDialogListener(ShowDaysClickListener outer, String[] daysArray) {
		this.outer = outer;
		this.daysArray = daysArray;
	}

	private final ShowDaysClickListener outer;
	private final String[] daysArray;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int days = Integer.valueOf(daysArray[which]);
		AppConfig.getInstance().putIntPref(
				"ds_show_days", days);
		// Posts a DSDataHolderTwo event after storing, then updates the row summary directly; for
		// example, index 2 stores 5 and shows "5" followed by the days label.
		AppBase.getInstance().postEvent(
				new DSDataHolderTwo());
		outer.activity.showDaysItem
				.setInputValue(days + outer.activity.getString2(R.string.show_days_label));
	}
}
