/*
 * Runs app setup from a context and returns early once AppBase reports the context ready.
 * Otherwise it notifies a context that implements InitCallback, turns on StrictMode logging when
 * the feature flag is set, and initializes the database and config. It then handles the
 * first-launch case and finally hands the application context to AppBase. initApplication runs the
 * same static path with the stored Application.
 */
package org.welsalor.base;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import java.io.File;

import org.welsalor.base.dao.BaseDao;

public class AppInitializer {
    private Application app;

    public AppInitializer(Application application) {
        this.app = application;
    }

    public static void init2(Context context) {
        if (AppBase.getInstance() != null && AppBase.getInstance().isContextReady()) {
            return;
        }
        boolean callback = false;

        // Callback hooks run only when the passed context itself implements InitCallback, so an
        // Application given to initApplication gets them only if it implements the interface.
        if (context instanceof InitCallback) {
            callback = true;
            ((InitCallback) context).onBeforeInit();
        }

        if (AppBase.getInstance().isFeatureEnabled()) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog()
                    .build());
        }
        Log.d(AppBase.getInstance().getLogTag(), "Finsish born all");

        File dbFile = context.getFileStreamPath(BaseDao.me().getDbName());
        // A missing database file takes the legacy flag from AppBase, while an existing file
        // always passes true.
        if (dbFile == null || !dbFile.exists()) {
            BaseDao.me().init(context.getApplicationContext(), AppBase.getInstance().hasLegacyData());
        } else {
            BaseDao.me().init(context.getApplicationContext(), true);
        }
        // The config must be loaded before isInitialized() is read below.
        AppConfig.getInstance().attach(context.getApplicationContext());
        Log.d(AppBase.getInstance().getLogTag(), "Finsish init config");

        // The first-time path runs when isInitialized() is false. It sets the launch flag so later
        // calls take the else branch.
        if (!AppConfig.getInstance().isInitialized()) {
            AppConfig.getInstance().setFirstTimeStart(true);
            if (callback) {
                ((InitCallback) context).onFirstTimeInit();
            }
            Log.d(AppBase.getInstance().getLogTag(), "Finsish first time init");
            AppConfig.getInstance().setInitialized(true);
        } else {
            AppConfig.getInstance().setFirstTimeStart(false);
        }
        AppBase.getInstance().onContextReady(context.getApplicationContext());
        AppBase.getInstance().attachContext(context.getApplicationContext());
        AppBase.getInstance().onContextDestroy(context.getApplicationContext());
    }

    public void initApplication() {
        init2(this.app);
    }
}
