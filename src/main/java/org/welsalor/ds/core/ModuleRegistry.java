/*
 * At startup, builds the config object and registers each feature module with it: privacy, backup,
 * repeat, stats, toast, ads and activity registry.
 */
package org.welsalor.ds.core;

import org.welsalor.offerads.AdsBridge;
import org.welsalor.backup.BackupModuleFactory;
import org.welsalor.gdbase.dispatch.ActivityRegistry;
import org.welsalor.privacy.PatternPrivacyFactory;
import org.welsalor.repeat.RepeatFactory;
import org.welsalor.statics.StatsFactory;
import org.welsalor.toast.SupportToastProvider;

public class ModuleRegistry extends DSCoreConfig{
    public static void initModules() {
        DSCoreConfig inst = new DSCoreConfig();
        // Puts one object in all three static fields so every accessor sees the same config. This
        // must happen before addModule, which is called through instance3.
        instance = instance3 = inst;
        instance2 = inst;
        instance3.addModule(new PatternPrivacyFactory());
        instance3.addModule(new BackupModuleFactory());
        instance3.addModule(new RepeatFactory());
        instance3.addModule(new StatsFactory());
        instance3.addModule(new SupportToastProvider());
        instance3.addModule(new AdsBridge());
        instance3.addModule(new ActivityRegistry());
    }
}
