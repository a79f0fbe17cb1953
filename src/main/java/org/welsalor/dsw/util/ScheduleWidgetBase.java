/*
 * Handles each widget update the same way: the subclass's getConfig supplies a new WidgetUpdater,
 * whose updateWidgets takes only the context, so the appWidgetIds passed in go unused.
 */
package org.welsalor.dsw.util;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import org.welsalor.base.other.WidgetUpdater;

public abstract class ScheduleWidgetBase extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
						 int[] appWidgetIds) {
		getConfig().updateWidgets(context);
	}

	protected abstract WidgetUpdater getConfig();

}
