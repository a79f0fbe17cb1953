/*
 * Opens the excluded-hours settings screen, whose class AppBase supplies, when the hide-hours row
 * on the display settings page is tapped.
 */
package org.welsalor.dsw.activity;

import android.view.View;

import org.welsalor.base.AppBase;

class HideHoursClickListener implements View.OnClickListener {

	HideHoursClickListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	private final DisplaySettingsActivity activity;

	@Override
	public void onClick(View view) {
		activity.startActivity3(AppBase.getInstance().getExcludeHourSettingsActivityClass());
	}
}
