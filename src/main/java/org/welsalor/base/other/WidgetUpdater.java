/*
 * Rebuilds every placed instance of the subclass's widget providers. For each widget id it
 * inflates the layout and wires click intents for the add button, refresh button and title. It
 * also binds the list to a RemoteViewsService, sets a click template for the rows and applies the
 * border setting. Subclasses name the providers and the row-click activity. They may override the
 * main, title and service classes, the layout, and onUpdateViews.
 */
package org.welsalor.base.other;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.others.WidgetRefreshActivity;

public abstract class WidgetUpdater {

	public void updateWidgets(Context context) {
		// Written before any ids are looked up, so it becomes true even when no widget is placed.
		AppConfig.getInstance().putBooleanPref("setting_has_widget", true);
		final Class[] widgets = getWidgetClasses();
		final AppWidgetManager awm = AppWidgetManager.getInstance(context);
		for (final Class w : widgets) {
			// Ids for one provider class; an empty array skips that provider.
			final int[] appIds = awm
					.getAppWidgetIds(new ComponentName(context, w));
			for (int i = 0; i < appIds.length; i++) {
				// A fresh RemoteViews is built for each id, so nothing carries over between
				// widgets.
				RemoteViews rv = new RemoteViews(context.getPackageName(), getLayoutId());

				Intent launchMain = new Intent(context, getMainClass());
				launchMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				launchMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				launchMain.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				launchMain.putExtra("_from_widget_", true);
				// Request code 0 with no flags: PendingIntent matching ignores extras, so an
				// existing PendingIntent for the same target class is reused with its old extras.
				// The three click intents stay distinct because they target different classes.
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0/*
																	 * no
																	 * requestCode
																	 */,
						launchMain, 0/* no flags */);
				
				rv.setOnClickPendingIntent(R.id.add, pendingIntent);
				Intent intent = new Intent(context, WidgetRefreshActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				intent.putExtra("_from_widget_", true);
				pendingIntent = PendingIntent.getActivity(context, 0/*
																	 * no
																	 * requestCode
																	 */,
						intent, 0/* no flags */);
				rv.setOnClickPendingIntent(R.id.refresh, pendingIntent);
				
				intent = new Intent(context, getTitleClass());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				pendingIntent = PendingIntent.getActivity(context, 0/*
																	 * no
																	 * requestCode
																	 */,
						intent, 0/* no flags */);
				rv.setOnClickPendingIntent(R.id.title, pendingIntent);

				Intent svcIntent = new Intent(context, getServiceClass());
				// The list rows come from the RemoteViewsService that getServiceClass names.
				rv.setRemoteAdapter(R.id.list, svcIntent);

				Intent clickIntentTemplate = new Intent(context, getItemClickClass());
				clickIntentTemplate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				clickIntentTemplate.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				clickIntentTemplate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// FLAG_UPDATE_CURRENT replaces the extras of an existing template. When a row that
				// set a fill-in intent is tapped, that intent is merged into this template.
				PendingIntent clickPendingIntentTemplate = PendingIntent
						.getActivity(context, 0,
								clickIntentTemplate,
								0|PendingIntent.FLAG_UPDATE_CURRENT);
				rv.setPendingIntentTemplate(R.id.list,
						clickPendingIntentTemplate);


				// setting_hide_widget_border defaults to false, so the bg_widget background is
				// used unless the user hides the border.
				if(AppConfig.getInstance().getBooleanPref("setting_hide_widget_border", false))
					rv.setInt(R.id.list, "setBackgroundColor", Color.TRANSPARENT);
				else
					rv.setInt(R.id.list, "setBackgroundResource", R.drawable.bg_widget);

				// Subclass changes run after the defaults, so they can override them, and before
				// the views are pushed.
				onUpdateViews(context, rv);
				awm.updateAppWidget(appIds[i], rv);
				// Makes the list's factory run onDataSetChanged and reload its rows.
				awm.notifyAppWidgetViewDataChanged(appIds[i], R.id.list);
			}
		}
	}

	protected void onUpdateViews(Context context, RemoteViews rv) {
	}


	/**
	 * Activity that receives taps on list rows through the template above.
	 */
	protected abstract Class getItemClickClass();
	
	/**
	 * Provider classes whose placed widget ids are updated.
	 */
	protected abstract Class[] getWidgetClasses();

	protected Class getMainClass() {
		return AppBase.getInstance().getEditActivityClass();
	}
	
	protected Class getTitleClass() {
		return AppBase.getInstance().getHomeActivityClass();
	}
	
	protected Class getServiceClass() {
		return AppBase.getInstance().getWidgetUpdateServiceClass();
	}
	
	protected int getLayoutId() {
		return R.layout.appwidget;
	}
}
