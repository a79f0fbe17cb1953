/*
 * Creates the app's settings object once and registers it as the global AppConfig and as the
 * inherited settings instance.
 */
package org.welsalor.ds.core;

import org.welsalor.base.AppConfig;
import org.welsalor.dsw.core.DSSettings;

public class DSDataManager extends DSSettings {
    private static DSDataManager instance4;

    static public void ensureInitialized() {
        // Only the first call builds the object; later calls keep the existing one.
        if(instance4 == null){
            DSDataManager mgr = new DSDataManager();
            instance4 = mgr;
            AppConfig.instance = mgr;
            instance = mgr;
        }
    }

    @Override
    protected void onPrefsReady() {
    }
}
