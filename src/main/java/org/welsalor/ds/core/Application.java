/*
 * Application class that plugs into the shared base application. Startup runs AppInitializer, the
 * first launch adds tip schedules, and multidex is installed when the base context attaches.
 */
package org.welsalor.ds.core;

import android.content.Context;
import android.support.multidex.MultiDex;

import org.welsalor.base.InitCallback;
import org.welsalor.dsw.schedule.ScheduleDb;
import org.welsalor.gdbase.dispatch.GdBaseApplication;

public class Application extends GdBaseApplication implements InitCallback {
	@Override
	public void onBeforeInit() {
		AppInitializer.initAll();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Called right after super so that classes in secondary dex files can load before anything
		// else uses them.
		MultiDex.install(this);
	}

	@Override
	public void onFirstTimeInit() {
        ScheduleDb.getInstance().addTipSchedules(getApplicationContext());
	}

	@Override
	public Class<?> getHomeActivityClass() {
		return null;
	}
}
