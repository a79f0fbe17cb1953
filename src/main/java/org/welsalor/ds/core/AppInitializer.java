/*
 * Runs startup in a fixed order: config and modules first, then schedule storage, settings and
 * ads.
 */
package org.welsalor.ds.core;

import org.welsalor.ad.AdFactory;
import org.welsalor.dsw.schedule.ScheduleDb;

public class AppInitializer {
    public static void initAll(){
        ModuleRegistry.initModules();
        ScheduleDb.init3();
        DSDataManager.ensureInitialized();
        AdFactory.init();
    }
}
