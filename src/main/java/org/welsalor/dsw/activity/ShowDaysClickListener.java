/*
 * Opens a list dialog offering 1, 3, 5 or 7 days when the show-days row is tapped;
 * ShowDaysDialogListener receives the same array, so the tapped index maps back to its value
 * through the package-private activity field.
 */
package org.welsalor.dsw.activity;

import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.dsw.R;

class ShowDaysClickListener implements View.OnClickListener {

	ShowDaysClickListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	final DisplaySettingsActivity activity;

	@Override
	public void onClick(View view) {
		final String[] daysArray = { "1", "3", "5", "7" };
		AppBase.getInstance().showListDialog(
				this.activity.getActivity(), R.string.show_days, daysArray,
				new ShowDaysDialogListener(this, daysArray));
	}
}
