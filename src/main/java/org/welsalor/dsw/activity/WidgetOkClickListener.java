/*
 * Completes widget configuration when the finish button is tapped: it returns RESULT_OK with the
 * widget id under EXTRA_APPWIDGET_ID, which the app-widget host expects from a configuration
 * screen, then closes the page.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

class WidgetOkClickListener implements View.OnClickListener {

	WidgetOkClickListener(WidgetSettingsPage activity) {
		this.activity = activity;
	}

	private final WidgetSettingsPage activity;

	@Override
	public void onClick(View v) {
		Intent res = new Intent();
		res.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.widgetId);
		activity.setResultWithIntent(Activity.RESULT_OK, res);
		activity.finishWithAnimation();
	}
}
